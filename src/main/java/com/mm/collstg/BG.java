/*
 * Loads the backdrop and HUD bitmaps for the current mode, draws the scrolling scene layers and
 * the HUD, and advances the match counters once per tick. The constructor calls BitmapInit first,
 * because the map length, the pause button position and the heal banner offset all read widths of
 * loaded bitmaps. upData runs a 100-tick opening countdown with sounds and a wave banner. After
 * it, upData drains Mo_time, refills the skill gauge and calls GameData.BackMap on every tick, and
 * leaves map_role_x/y, addhp_x and jn_kx_time for UIonDraw to draw. penDown turns taps on the
 * skill button, the HUD panel and the pause button into actions, and much of the state is static
 * and shared with GameData, Role and OverMenu.
 */
package com.mm.collstg;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.tellerex.tx.TX_Sleep;

import java.util.Random;

public class BG {
    public static final int Map_game_Down = 490;
    /**
     * Top edge of the walkable band, set per mode in BitmapInit; CreatTx places NPCs between this
     * plus 40 and 450.
     */
    public static int Map_game_Up;
    //========================================
    protected final int UI_BG = 0;
    protected final int UI_PAUSE = 1;
    protected final int UI_KX = 2;
    protected final int UI_MAP = 3;
    protected final int UI_ADDHP=4;
    /**
     * Screen positions of HUD elements, indexed by the UI_ constants; twenty slots are allocated
     * but the constructor sets only five.
     */
    protected int ui_x[];
    protected int ui_y[];
    /**
     * Player marker position on the mini-map in mini-map pixels, recomputed by upData on every
     * tick.
     */
    protected int map_role_x;
    protected int map_role_y;
    /**
     * Slide counter for the heal banner: penDown sets it to 200 and upData subtracts 5 per tick
     * down to 0, so the banner shows for 40 ticks.
     */
    protected int addhp_x;
    //========================================
    int map_random_x[] = new int[10];
    int map_random_y[] = new int[10];
    /**
     * Remaining ticks of the active skill: penDown sets Role.JN_KX * 30, and upData counts it
     * down, spawning an effect on every third tick while it is positive.
     */
    public static int KX_DATA = 0;
    /**
     * Opening countdown, reset to 100 by the constructor; the match timer and gauge refill in
     * upData run only once it reaches 0.
     */
    public static int GAME_TIME_DOWN;
    public int SCREEN_GETX;
    /**
     * Counts hits that pushed the hit flash past full alpha.
     */
    public static int RoleonHit = 0;
    /**
     * Hit flash alpha from 0 to 255: +110 per hit in creatRoleonHit and -7 per tick in upData.
     */
    public static int onHit_alph = 0;
    public final int ImageMax = 50;
    /**
     * Slots 0 and 1 hold the mode's backdrop and foreground layer, slots 10 to 31 the HUD; the
     * other slots are never loaded.
     */
    public Bitmap im_bg[] = new Bitmap[ImageMax];
    //========================
    Random random = new Random();
    public BG() {
        ui_x = new int[20];
        ui_y = new int[20];
        // Must run first, because MapLong and the pause and heal banner positions below read
        // bitmap widths.
        BitmapInit();
        GameData.MapLong = im_bg[0].getWidth();
        GAME_TIME_DOWN = 100;
        GameData.Game_NpcNum = 0;
        GameData.Game_LevelNpc = 0;
        GameData.SuccessGame = 0;
        OverMenu.ABCDS = 20;
        // L_level, which upData uses as an index into MoHitNum, is capped at 30; a stored level of
        // 45 becomes 30.
        if (GameData.LEVEL[GameData.Game_Index] < 30) {
            GameData.L_level = GameData.LEVEL[GameData.Game_Index];
        } else {
            GameData.L_level = 30;
        }
        ui_x[UI_BG] = 10;
        ui_y[UI_BG] = 0;
        // Right-aligns the pause button 20 px from the screen edge.
        ui_x[UI_PAUSE] = MC.SCREEN_W - im_bg[24].getWidth() - 20;
        ui_y[UI_PAUSE] = 20;
        ui_x[UI_MAP]=280;
        ui_y[UI_MAP]=30;
        // Base x of the heal banner is one s_role width left of zero; UIonDraw adds 200 - addhp_x
        // to slide it in.
        ui_x[UI_ADDHP]=-im_bg[30].getWidth();
        ui_y[UI_ADDHP]=0;

        addhp_x=0;

        ui_x[UI_KX] = 500;
        ui_y[UI_KX] = 0;
        onHit_alph = 0;
        // The skill gauge starts full, so the first tap on the skill button fires it.
        jn_kx_time = 100;
    }

    //============================================
    public void BitmapInit() {
        // Game_Index must be one of these three modes, because the constructor reads the width of
        // im_bg[0].
        switch (GameData.Game_Index) {
            case GameData.MO_TIME:
                im_bg[0] = Tools.createBitmapByStream("bg_0", "jpg");
                im_bg[1] = Tools.createBitmapByStream("bg_0_up");
                Map_game_Up = 360;
                GameData.Mo_time=0;
                break;
            case GameData.MO_TF:
                im_bg[0] = Tools.createBitmapByStream("bg_2", "jpg");
                im_bg[1] = Tools.createBitmapByStream("bg_2_down");
                Map_game_Up = 355;
                // Tiles start one tile width apart and sit between one and two tile heights above
                // the 480 baseline.
                for (int i = 0; i < map_random_y.length; i++) {
                    map_random_x[i] = im_bg[1].getWidth() * i;
                    map_random_y[i] = Tools.math_random(random, im_bg[1].getHeight(), (im_bg[1].getHeight() * 2));
                }
                GameData.TF_HP = 60 + 9;
                break;
            case GameData.MO_HIT:
                im_bg[0] = Tools.createBitmapByStream("bg_1", "jpg");
                im_bg[1] = Tools.createBitmapByStream("bg_1_up");
                Map_game_Up = 300;
                for (int i = 0; i < map_random_y.length; i++) {
                    // Tiles are spaced one width plus 30 px apart, at a height of up to one tile.
                    map_random_x[i] = (im_bg[1].getWidth() + 30) * i;
                    map_random_y[i] = Tools.math_random(random, 0, im_bg[1].getHeight());
                }

                break;
        }

        im_bg[10] = Tools.createBitmapByStream("ui_top_bg");
        im_bg[11] = Tools.createBitmapByStream("ui_da_dk_1");
        im_bg[12] = Tools.createBitmapByStream("ui_da_dk_0");
        im_bg[13] = Tools.createBitmapByStream("a");
        im_bg[14] = Tools.createBitmapByStream("b");
        im_bg[15] = Tools.createBitmapByStream("ui_score");
        im_bg[16] = Tools.createBitmapByStream("time_big");
        im_bg[17] = Tools.createBitmapByStream("time_sim");
        im_bg[18] = Tools.createBitmapByStream("time_p");
        im_bg[19] = Tools.createBitmapByStream("ui_wep_" + FullVar.PACK_WOOF[0]);
        im_bg[20] = Tools.createBitmapByStream("ui_wep_" + FullVar.PACK_WOOF[1]);
        im_bg[21] = Tools.createBitmapByStream("ui_hp");
        im_bg[23] = Tools.createBitmapByStream("zd_full");
        im_bg[24] = Tools.createBitmapByStream("game_pause");
        im_bg[25] = Tools.createBitmapByStream("ui_combo");
        im_bg[26] = Tools.createBitmapByStream("ui_score");
        im_bg[27] = Tools.createBitmapByStream("jn_kx0");
        im_bg[28] = Tools.createBitmapByStream("jn_kx1");
        im_bg[29] = Tools.createBitmapByStream("s_map");
        im_bg[30] = Tools.createBitmapByStream("s_role");
        im_bg[31]=Tools.createBitmapByStream("ui_add_hp");
    }

    public void closeBitmap() {
        // Walks all 50 slots, including those that were never loaded.
        for (int i = 0; i < im_bg.length; i++) {
            Tools.closeimage(im_bg[i]);
        }
    }

//===========================================
    public void onDraw(Canvas g, Paint paint) {
        // The backdrop is drawn at the negated camera offset, so it scrolls 1:1 with MC.CX and
        // MC.CY.
        Tools.drawImageME(g, im_bg[0], -MC.CX, -MC.CY, paint);
    }

    public void onDrawTop(Canvas g, Paint paint) {
        switch (GameData.Game_Index) {
            case GameData.MO_TIME:
                // Tiles the layer at 1.5x camera speed, bottom-aligned to 480: with width 200 and
                // CX 300, 450 % 200 = 50, so the first tile starts at x = -50, and SCREEN_W / 200
                // + 2 tiles cover the screen.
                for (int i = 0; i < MC.SCREEN_W / im_bg[1].getWidth() + 2; i++) {
                    Tools.drawImageME(g, im_bg[1], -((int) (MC.CX * 1.5) % im_bg[1].getWidth()) + im_bg[1].getWidth() * i,
                            (480 - im_bg[1].getHeight() - MC.CY), paint);
                }
                break;
            case GameData.MO_TF:
                // These tiles move in world space because upData scrolls them, so only the camera
                // offset is subtracted.
                for (int i = 0; i < 10; i++) {
                    Tools.drawImageME(g, im_bg[1], map_random_x[i] - MC.CX, 480 - map_random_y[i] - MC.CY, paint);
                }
                break;
            case GameData.MO_HIT:
                // Fixed tiles drawn with 1.5x horizontal parallax.
                for (int i = 0; i < map_random_y.length; i++) {
                    Tools.drawImageME(g, im_bg[1], map_random_x[i] - (int) (MC.CX * 1.5),
                            (480 + -MC.CY - map_random_y[i]), paint);
                }
                break;
        }
    }

    public void UIonDraw(Canvas g, Paint paint) {
        // The foreground layer is drawn first so that the HUD sits on top of it.
        onDrawTop(g, paint);
        //==========================UI
        Tools.drawImageME(g, im_bg[10], ui_x[UI_BG], ui_y[UI_BG], paint);
        // The heal banner slides right as upData shrinks addhp_x from 200 to 0.
        if(addhp_x>0) {
            Tools.drawImageME(g, im_bg[31], ui_x[UI_ADDHP]+200-addhp_x, ui_y[UI_ADDHP], paint);
        }
        // The magazine is hidden while MOUNT_TX is set, and is shown only for a capacity above 1.
        if (!GameData.MOUNT_TX) {

            if (Role.imageData[Role.Role_ID][6] > 1) {
                // Up to 30 rounds: one full-size im_bg[11] slot per unit of capacity in a single
                // row, then the current rounds drawn over them with im_bg[12].
                if(Role.imageData[Role.Role_ID][6]<=30) {
                    for (int i = 0; i < Role.imageData[Role.Role_ID][6]; i++) {
                        Tools.drawImageME(g, im_bg[11], ui_x[UI_BG] + 21 + im_bg[11].getWidth() * i, ui_y[UI_BG] + 80, paint);
                    }
                    for (int i = 0; i < Role.Role_ZD[Role.Role_People]; i++) {
                        Tools.drawImageME(g, im_bg[12], ui_x[UI_BG] + 20 +( im_bg[12].getWidth()+1 )*i, ui_y[UI_BG] + 79, paint);
                    }//弹夹
                }
                else
                {
                    // Larger magazines use half-width spacing and wrap onto a new row every 50
                    // rounds; a capacity of 120 gives rows of 50, 50 and 20.
                    for (int i = 0; i < Role.imageData[Role.Role_ID][6]; i++) {
                        Tools.drawButton(g, im_bg[11], ui_x[UI_BG] + 21 +(int)((im_bg[11].getWidth()+0)*0.5*( i%50)), ui_y[UI_BG] + 75+(i/50)*(im_bg[11].getWidth()+3), 5, paint);
                    }
                    for (int i = 0; i < Role.Role_ZD[Role.Role_People]; i++) {
                        Tools.drawButton(g, im_bg[12], ui_x[UI_BG] + 20 +(int)((im_bg[12].getWidth()+1)*0.5*(i%50) ), ui_y[UI_BG] + 74+(i/50)*(im_bg[11].getWidth()+3), 5, paint);
                    }
                }
            }
        }
        // One segment per 10 HP, so 70 HP draws 7; any HP from 1 to 10 still draws one segment.
        if (GameData.Role_HP > 10) {
            for (int i = 0; i < GameData.Role_HP / 10; i++) {
                Tools.drawImageME(g, im_bg[21], ui_x[UI_BG] + 32 + (im_bg[21].getWidth() - 2) * i, ui_y[UI_BG] + 10, paint);
            }
        } else if (GameData.Role_HP > 0) {
            Tools.drawImageME(g, im_bg[21], ui_x[UI_BG] + 32, ui_y[UI_BG] + 10, paint);
        }
        Tools.drawStringME(g, ui_x[UI_BG] + 190, ui_y[UI_BG] + 25, 18,
                GameData.HP_NUMBER + "", 0xffffffff, 0, paint);

        // Role_People 0 or 1 selects slot 19 or 20, the icons for PACK_WOOF[0] and PACK_WOOF[1].
        Tools.drawImageME(g, im_bg[Role.Role_People + 19], ui_x[UI_BG] + 16, ui_y[UI_BG] + 31, paint);
        // Ammo text depends on the weapon's ammo id: grenade ids show the count alone, ZD_NULL
        // shows the zd_full image, and any other id shows count/ZD_SUM.
        if (GameData.WEP_ZD_ID(FullVar.PACK_WOOF[Role.Role_People]) >= GameData.ZD_SHOULEI_0 && GameData.WEP_ZD_ID(FullVar.PACK_WOOF[Role.Role_People]) <= GameData.ZD_SHOULEI_3) {
            Tools.drawStringME(g, ui_x[UI_BG] + 140, ui_y[UI_BG] + 63, 18, Role.Role_ZD[Role.Role_People] + "", 0xffffffff, 0, paint);
        } else if (GameData.WEP_ZD_ID(FullVar.PACK_WOOF[Role.Role_People]) == GameData.ZD_NULL) {
            Tools.drawImageME(g, im_bg[23], ui_x[UI_BG] + 140, ui_y[UI_BG] + 57, paint);
        } else {
            Tools.drawStringME(g, ui_x[UI_BG] + 140, ui_y[UI_BG] + 63, 18,
                    Role.Role_ZD[Role.Role_People] + "/" + GameData.ZD_SUM[GameData.WEP_ZD_ID(FullVar.PACK_WOOF[Role.Role_People])],
                    0xffffffff, 0, paint);
        }
        Tools.drawImageME(g, im_bg[Role.Role_People + 13], ui_x[UI_BG] + 70, ui_y[UI_BG] + 65, paint);
        //==========================TIME/scoreMap
        if (GameData.Game_Index == GameData.MO_TIME) {
            // Mo_time is split into minutes (/6000), seconds (/100 % 60) and hundredths (% 100),
            // so 12345 shows 02, 03 and 45, with the two halves of time_p drawn between them.
            Tools.renderNUM(g, im_bg[16], GameData.Mo_time / 6000, 2, 325, 43, 14, paint);
            Tools.paintImage(g, im_bg[18], 385, 45, 0, 0, im_bg[18].getWidth() / 2, im_bg[18].getHeight(), paint);
            Tools.renderNUM(g, im_bg[16], GameData.Mo_time / 100 % 60, 2, 390, 43, 14, paint);
            Tools.paintImage(g, im_bg[18], 450, 45, im_bg[18].getWidth() / 2, 0, im_bg[18].getWidth() / 2, im_bg[18].getHeight(), paint);
            Tools.renderNUM(g, im_bg[17], GameData.Mo_time % 100, 2, 460, 53, 11, paint);
        }
        //=========================KX

        if (Role.JN_KX > 0) {
            // A full gauge shows jn_kx0, any lower value shows jn_kx1.
            if (jn_kx_time >= 100) {
                Tools.drawImageME(g, im_bg[27], ui_x[UI_KX], ui_y[UI_KX], paint);
            } else {
                Tools.drawImageME(g, im_bg[28], ui_x[UI_KX], ui_y[UI_KX], paint);
            }

            // A 100 px translucent track, with the gauge drawn over it at full alpha and
            // jn_kx_time px wide.
            Tools.drawRectFall(g, ui_x[UI_KX] + im_bg[27].getWidth() - 110, ui_y[UI_KX] +
                    im_bg[27].getHeight(), 100, 10, 0xffffffff, 160, paint);
            Tools.drawRectFall(g, ui_x[UI_KX] + im_bg[27].getWidth() - 110, ui_y[UI_KX] +
                    im_bg[27].getHeight(), jn_kx_time, 10, 0xffffffff, 255, paint);
        }
        //=========================score
        Tools.drawImageME(g, im_bg[26], 0, 115, paint);
        // The score is rendered as 7 digits under the score label.
        Tools.renderNUM(g, im_bg[17], Role.L_SCORE, 7, -35, 100 + im_bg[26].getHeight(), 11, paint);

        Tools.drawButton(g,im_bg[24],ui_x[UI_PAUSE],ui_y[UI_PAUSE],0,paint);
       // The combo counter appears only from 2 up.
       if (Role.L_COMBO > 1) {
            Tools.renderNUM(g, im_bg[16], Role.L_COMBO, 2, 640, 95, 12, paint);
            Tools.drawImageME(g, im_bg[25], 690, 110, paint);
        }
         Tools.drawImageME(g,im_bg[29],ui_x[UI_MAP],ui_y[UI_MAP],paint);
         // The marker is centred horizontally on map_role_x, with its bottom edge at map_role_y.
         Tools.drawImageME(g, im_bg[30], ui_x[UI_MAP] + map_role_x - im_bg[30].getWidth() / 2,ui_y[UI_MAP] + map_role_y - im_bg[30].getHeight(), paint);


    }

    /**
     * Raises the flash by 110 up to 255 and counts RoleonHit on each overflow (0, 110, 220, then
     * 330 clamps and counts). It also plays a random hit sound at most once per 10 ticks,
     * decrements OverMenu.ABCDS and spawns the TX_NPC_DEAD effect at the hit point.
     */
    public void creatRoleonHit(int _x, int _y,int _mapy,int mirror) {
        onHit_alph += 110;
        if (onHit_alph > 255) {
            onHit_alph = 255;
            RoleonHit++;
        }
        if (onHit_Sound <= 0) {
        Gdata.sound_creat(Tools.math_random(random, 32, 34));
        onHit_Sound=10;
        }
        OverMenu.ABCDS--;
        FullVar.fullVar.tm.TX_NPC_DEAD(1, _x, _y,_mapy,mirror);
    }

    /**
     * Creates NPC types 1 to 3 and effects 28 to 30 (four variants each), 24, 9 and 14 off screen,
     * calling NPC_NULL and TX_NULL after each batch, then scatters type 5 NPCs over the map.
     */
    public void CreatTx() {

        FullVar.fullVar.nm.create(1, -1000, -1000);
        FullVar.fullVar.nm.create(2, -1000, -1000);
        FullVar.fullVar.nm.create(3, -1000, -1000);
        FullVar.fullVar.nm.NPC_NULL();
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 4; j++) {
                FullVar.fullVar.tm.create(28 + i, -100, -100, j);
            }
        }


        FullVar.fullVar.tm.create(24, -100, -100, 1);
        FullVar.fullVar.tm.create(9, -100, -100, 0);
        FullVar.fullVar.tm.create(14, -100, -100, 20);
        FullVar.fullVar.tm.TX_NULL();

        // The loop bound is redrawn on every test, so the loop ends at the first draw that is not
        // greater than i, not after one fixed count.
        for (int i = 0; i < Tools.math_random(random, 3, 6); i++) {
            int creat_x = Tools.math_random(random, 50, GameData.MapLong - 50);
            // An x within 300 px of 1000 is redrawn once, and the second draw is used without
            // being checked again.
            if (Math.abs(creat_x - 1000) > 300) {
                FullVar.fullVar.nm.create(5, creat_x, Tools.math_random(random, Map_game_Up + 40, 450));
            } else {
                creat_x = Tools.math_random(random, 50, GameData.MapLong - 50);
                FullVar.fullVar.nm.create(5, creat_x, Tools.math_random(random, Map_game_Up + 40, 450));
            }
        }
        // MO_TF also gets effect 28 at the map centre.
        if (GameData.Game_Index == GameData.MO_TF) {
            FullVar.fullVar.tm.create(28, GameData.MapLong / 2, Map_game_Up + 90, 0);
        }
    }

    /**
     * Tick counter that raises jn_kx_time by one every 13 ticks, so an empty gauge refills in 1300
     * ticks.
     */
    int jn_kx_t = 0;
    /**
     * Skill gauge from 0 to 100; penDown fires the skill only at 100.
     */
    int jn_kx_time;
    /**
     * Cooldown in ticks between hit sounds.
     */
    protected int onHit_Sound;
    public static int NPC_SOUND=0;

    public void upData() {
        NPC_SOUND--;
        if(NPC_SOUND<=0)
        {
            NPC_SOUND=0;
        }
        addhp_x-=5;
        if(addhp_x<=0)
        {
            addhp_x=0;
        }
        // Scales world position to mini-map pixels: x 1000 on a map 2000 long with a 100 px
        // mini-map gives 50. y assumes a 480-high world and is lifted 10 px.
        map_role_x=(int)(((float) RoleManager.x/GameData.MapLong)*im_bg[29].getWidth());
        map_role_y=(int)((RoleManager.y/480f)*im_bg[29].getHeight())-10;
        if (GameData.Game_Index == GameData.MO_TF) {
            // MO_TF tiles drift left 5 px per tick, and a tile that has passed the camera's left
            // edge jumps to 8 widths right of CX.
            for (int i = 0; i < map_random_x.length; i++) {
                map_random_x[i] -= 5;
                if (map_random_x[i] - MC.CX < -im_bg[1].getWidth()) {
                    map_random_x[i] = MC.CX + im_bg[1].getWidth() * 8;
                }
            }
        }
        GAME_TIME_DOWN--;
        if (GAME_TIME_DOWN <= 0) {
            GAME_TIME_DOWN = 0;
            // Time drains by 4 per tick only while the match is not won; the clamp below keeps it
            // from going under 0.
            if (GameData.SuccessGame <= 0) {
                GameData.Mo_time -= 4;
            }
            jn_kx_t++;
            if(jn_kx_t>12) {
                jn_kx_time++;
                jn_kx_t=0;
            }
            if (jn_kx_time >= 100) {
                jn_kx_time = 100;
            }
            GameData.BackMap();
        }
        // Cues at 99, 74, 49 and 24 are 25 ticks apart. At 99 the banner shows the current wave
        // out of the level's total from MoHitNum, and effect 33 displays it.
        if (GAME_TIME_DOWN == 99) {
            TX_Sleep.str_sleep = "第" + (GameData.Game_LevelNpc + 1) +
                    "波/共" + GameData.MoHitNum[GameData.Game_Index][GameData.L_level][0] + "波!";
            FullVar.fullVar.tm.create(33, 800, 140, 100);

            Gdata.sound_creat(30);
        }
        if (GAME_TIME_DOWN == 74) {
            Gdata.sound_creat(29);
        }
        if (GAME_TIME_DOWN == 49) {
            Gdata.sound_creat(28);
        }
        if (GAME_TIME_DOWN == 24) {
            Gdata.sound_creat(46);
        }

        // The skill counts down only while the gauge is above 1. Right after firing the gauge is
        // 0, so effects start once refill brings it to 2, and KX_DATA then keeps falling below 0
        // unused.
        if (jn_kx_time > 1) {
            KX_DATA--;
            if (KX_DATA > 0) {
                if (KX_DATA % 3 == 0) {
                    FullVar.fullVar.tm.create(15, MC.CX + Tools.math_random(random, -200, 600), MC.CY + Tools.math_random(random,-100,-200), 0);
                }
            }

        }
        if (GameData.Mo_time <= 0) {
            GameData.Mo_time = 0;
        }


        // The flash and the sound cooldown fade by fixed steps and clamp at 0.
        onHit_alph -= 7;
        if (onHit_alph <= 0) {
            onHit_alph = 0;
        }
        onHit_Sound--;
        if(onHit_Sound<=0)
        {
            onHit_Sound=0;
        }

    }

    public void penDown() {
        // Fires only when the gauge is full: sets the duration to 30 ticks per JN_KX level and
        // empties the gauge.
        if (Role.JN_KX > 0) {
            if (Tools.getPenDownRect(im_bg[27], ui_x[UI_KX], ui_y[UI_KX])) {
                if (jn_kx_time >= 100) {
                    KX_DATA = Role.JN_KX * 30;
                    jn_kx_time=0;
                    Gdata.sound_creat(24);
                }
            }
        }
        // A tap on the HUD panel spends one heal item for +30 HP, capped at 70, and starts the
        // banner slide.
        if(Tools.getPenDownRect(im_bg[10],ui_x[UI_BG],ui_y[UI_BG]))
        {
            if(GameData.HP_NUMBER>0) {
                Gdata.sound_creat(21);
                addhp_x=200;
                GameData.HP_NUMBER--;
                GameData.Role_HP+=30;
                if(GameData.Role_HP>=70)
                {
                    GameData.Role_HP=70;
                }
            }
        }
        if(Tools.getPenDownRect(im_bg[24],ui_x[UI_PAUSE],ui_y[UI_PAUSE]))
        {
            FullVar.fullVar.creatIndex(FullVar.Index_PAUSE);
        }
    }
}
