/*
 * Shows a loading screen while the game swaps screens in timed stages. creatLoad silences audio
 * and loads the backdrop; for every transition except CG_TO_MENU it also loads a progress bar and
 * one randomly picked image. It then records the transition and sets MC.canvasIndex to the loading
 * screen. Each upData call advances Load_t by one and, at fixed tick values, frees the old
 * screen's bitmaps, builds the next screen in numbered stages, switches MC.canvasIndex and frees
 * the loader's own bitmaps. onDraw renders the backdrop and, except for CG_TO_MENU, a bar that
 * grows with Load_t.
 */
package com.mm.collstg;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Random;

public class Loading {
    /**
     * These values are passed as LoadID.
     */
    public static final int CG_TO_MENU = 0;//过场到主菜单
    public static final int MENU_TO_EQUT = 1;//主菜单到购买
    public static final int EQUT_TO_TALK = 2;//购买到对话
    public static final int PAUSE_TO_EQUT = 3;//暂停到购买
    public static final int OVER_TO_EQUT = 4;//结束到购买
    public static final int EQUT_TO_MENU = 5;//购买到主菜单

    /**
     * Transition in progress, one of the constants above; it selects the tick schedule in upData.
     */
    int Load_ID;
    /**
     * Ticks since creatLoad, which resets it to 0. It drives both the schedule and the bar width.
     */
    int Load_t;
    /**
     * Slots 0 to 2 hold the backdrop, the bar and the random image, while closeBitmap walks all
     * five slots.
     */
    Bitmap[] im_load = new Bitmap[5];
    public static Loading load;
    Random random = new Random();
    /**
     * Suffix of the load_ image, picked per load from Tools.math_random with bounds 0 and 7.
     */
    int Rand_str;

    public Loading() {
    }

    public void creatLoad(int LoadID) {
        Gdata.close_Music();
        Gdata.close_Sound();
        Rand_str = Tools.math_random(random, 0, 7);
        // The intro-to-menu transition loads only a backdrop, so onDraw skips the bar and the
        // random image for it.
        if (LoadID == CG_TO_MENU) {
            im_load[0] = Tools.createBitmapByStream("about", "jpg");
        } else {
            im_load[0] = Tools.createBitmapByStream("loadbg", "jpg");
            im_load[1] = Tools.createBitmapByStream("load");
            im_load[2] = Tools.createBitmapByStream("load_" + Rand_str);
        }
        Load_t = 0;
        Load_ID = LoadID;
        MC.canvasIndex = FullVar.Index_LOAD;
    }


    public void onDraw(Canvas g, Paint p) {
        Tools.drawRectFall(g, 0, 0, MC.SCREEN_W, MC.SCREEN_H, 0xff000000, 255, p);
        // The backdrop is centred on the screen whatever its size.
        Tools.drawImageME(g, im_load[0], (MC.SCREEN_W - im_load[0].getWidth()) / 2, (MC.SCREEN_H - im_load[0].getHeight()) / 2, p);
        if (Load_ID != CG_TO_MENU) {
            Tools.drawImageME(g, im_load[2], 30, 60, p);
            // The bar image is cropped to width/40 * Load_t, so it fills at tick 40, when the
            // non-intro transitions finish. Example: a 600 px bar shows 15 px per tick, or 300 px
            // at tick 20. Because width/40 rounds down first, up to 39 px at the right edge can
            // stay hidden.
            Tools.paintImage(g, im_load[1], (MC.SCREEN_W - im_load[1].getWidth()) / 2, MC.SCREEN_H - im_load[1].getHeight() - 20, 0, 0, im_load[1].getWidth() / 40 * Load_t, im_load[1].getHeight(), p);
        }
    }

    public void closeBitmap() {
        for (int i = 0; i < im_load.length; i++) {
            Tools.closeimage(im_load[i]);
        }
        System.gc();
    }


    public void upData() {
        Load_t++;
        switch (Load_ID) {
            case CG_TO_MENU:
                // The intro backdrop stays for 80 ticks, twice as long as the other transitions,
                // before the main menu is built.
                switch (Load_t) {
                    case 80:
                        FullVar.fullVar.creatIndex(FullVar.Index_MENU);
                        closeBitmap();
                        break;
                }
                break;
            case MENU_TO_EQUT:
                // The work is spread over ticks so that no single frame does it all. The menu is
                // freed at 10, the equipment screen is built in stages 0 to 3 at ticks 20, 25, 30
                // and 39, and the switch happens at 40.
                switch (Load_t) {
                    case 10:
                        FullVar.fullVar.gMenu.closeBitmap();
                        break;
                    case 20:
                        // On a first run (INIT_GAME 0), stage -1 runs before stage 0 in the same
                        // tick. At tick 40 this also sends the player to the help screen instead
                        // of the equipment screen.
                        if (GameData.INIT_GAME == 0) {
                            FullVar.fullVar.creatEQUT(-1);
                        }
                        FullVar.fullVar.creatEQUT(0);
                        break;
                    case 25:
                        FullVar.fullVar.creatEQUT(1);
                        break;
                    case 30:
                        FullVar.fullVar.creatEQUT(2);
                        break;
                    case 39:
                        FullVar.fullVar.creatEQUT(3);
                        break;
                    case 40:
                        // One-time conversion guarded by BUG_20130117. Each non-zero item in pack
                        // row 0 becomes 200 money if it equals 8 and otherwise goes back through
                        // addDJ. Each non-zero item in row 1 refunds DJ_MONEY[item - 1]. Every
                        // slot and pack_fz entry is then zeroed, and the flag is set and saved so
                        // the conversion does not rerun. Every row is walked using row 0's length.
                        if (!FullVar.BUG_20130117) {
                            for (int i = 0; i < EqutMenu.packData.length; i++) {
                                for (int j = 0; j < EqutMenu.packData[0].length; j++) {
                                    if (i == 0) {
                                        if (EqutMenu.packData[0][j] != 0) {
                                            if (EqutMenu.packData[0][j] == 8) {
                                                GameData.GAME_MONEY += 200;
                                            } else {
                                                FullVar.fullVar.equtMenu.addDJ(EqutMenu.packData[0][j]);
                                            }
                                        }
                                    }
                                    if (i == 1) {
                                        if (EqutMenu.packData[1][j] != 0) {
                                            GameData.GAME_MONEY += FullVar.fullVar.equtMenu.DJ_MONEY[EqutMenu.packData[1][j] - 1];
                                        }
                                    }
                                    EqutMenu.packData[i][j] = 0;
                                }
                                EqutMenu.pack_fz[i] = 0;
                            }
                            FullVar.BUG_20130117 = true;
                            Gdata.SaveData();
                        }
                        if (GameData.INIT_GAME == 0) {
                            MC.canvasIndex = FullVar.Index_HELP;
                        } else {
                            MC.canvasIndex = FullVar.Index_EQUT;
                        }
                        closeBitmap();
                        break;
                }
                break;
            case EQUT_TO_TALK:
                switch (Load_t) {
                    case 10:
                        FullVar.fullVar.equtMenu.closeBitmap();
                        break;
                    case 20:
                        // A level value below 1 for the current game index adds stage -1 and
                        // routes to the talk screen instead of straight into play.
                        if (GameData.LEVEL[GameData.Game_Index] < 1) {
                            FullVar.fullVar.creatGAME(-1);
                        }
                        FullVar.fullVar.creatGAME(0);
                        break;
                    case 25:
                        FullVar.fullVar.creatGAME(1);
                        break;
                    case 30:
                        FullVar.fullVar.creatGAME(2);
                        break;
                    case 39:
                        FullVar.fullVar.creatGAME(3);
                        break;
                    case 40:
                        if (GameData.LEVEL[GameData.Game_Index] < 1) {
                            MC.canvasIndex = FullVar.Index_TALK;
                        } else {
                            MC.canvasIndex = FullVar.Index_GAME;
                        }
                        closeBitmap();
                        break;
                }
                break;
            case PAUSE_TO_EQUT:
                switch (Load_t) {
                    // Frees the in-game objects' bitmaps and the images held by Tools before the
                    // equipment screen is rebuilt between ticks 20 and 39.
                    case 10:
                        FullVar.fullVar.pent.closeBitmap();
                        FullVar.fullVar.roleM.closeBitmap();
                        FullVar.fullVar.bg.closeBitmap();
                        FullVar.fullVar.nm.closeBitmap();
                        FullVar.fullVar.tm.closeBitmap();
                        FullVar.fullVar.pauseMenu.closeBitmap();
                        FullVar.fullVar.pauseMenu.closeBitmap();
                        Tools.closeAllImage();
                        break;
                    case 20:
                        FullVar.fullVar.creatEQUT(0);
                        break;
                    case 25:
                        FullVar.fullVar.creatEQUT(1);
                        break;
                    case 30:
                        FullVar.fullVar.creatEQUT(2);
                        break;
                    case 39:
                        FullVar.fullVar.creatEQUT(3);
                        break;
                    case 40:
                        MC.canvasIndex = FullVar.Index_EQUT;
                        closeBitmap();
                        break;
                }
                break;
            case EQUT_TO_MENU:
                // Only two steps: the equipment and tm bitmaps are freed at 10, and the menu is
                // rebuilt at 40, when the bar is full.
                switch (Load_t) {
                    case 10:
                        FullVar.fullVar.equtMenu.closeBitmap();
                        FullVar.fullVar.tm.closeBitmap();
                        break;
                    case 40:
                        FullVar.fullVar.creatIndex(FullVar.Index_MENU);
                        closeBitmap();
                        break;
                }
                break;
            case OVER_TO_EQUT:
                switch (Load_t) {
                    // Same schedule as PAUSE_TO_EQUT, except that the game-over menu's bitmaps are
                    // also freed.
                    case 10:
                        FullVar.fullVar.pent.closeBitmap();
                        FullVar.fullVar.roleM.closeBitmap();
                        FullVar.fullVar.bg.closeBitmap();
                        FullVar.fullVar.tm.closeBitmap();
                        FullVar.fullVar.nm.closeBitmap();
                        FullVar.fullVar.overMenu.closeBitmap();
                        FullVar.fullVar.pauseMenu.closeBitmap();
                        Tools.closeAllImage();
                        break;
                    case 20:
                        FullVar.fullVar.creatEQUT(0);
                        break;
                    case 25:
                        FullVar.fullVar.creatEQUT(1);
                        break;
                    case 30:
                        FullVar.fullVar.creatEQUT(2);
                        break;
                    case 39:
                        FullVar.fullVar.creatEQUT(3);
                        break;
                    case 40:
                        MC.canvasIndex = FullVar.Index_EQUT;
                        closeBitmap();
                        break;
                }
                break;
        }
    }

}
