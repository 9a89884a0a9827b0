/*
 * Runs a step-by-step tutorial overlay. The static Index selects a step, and help maps that step
 * to one of the B_ target codes. PenHelp gives that target's rectangle as x, y, width, height, and
 * help_str gives the step's prompt. onDraw highlights the rectangle with a blinking border and
 * places a pointer image and the prompt next to it, upData drives the blink, and getPenDonw
 * reports whether the current press landed inside the rectangle. The constructor resets Index to 0
 * and loads the pointer image, which closeBitmap releases; advancing Index is left to the caller.
 */
package com.mm.collstg;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class HelpMenu {
    /**
     * Current tutorial step, shared statically. It indexes both help and help_str, so it must stay
     * below help.length (22) whenever onDraw or getPenDonw runs.
     */
    public static int Index;
    /**
     * Target codes, each of which is also the row index into PenHelp. Codes 0 to 15 must therefore
     * line up with PenHelp's 16 rows in order.
     */
    protected final int B_SHOP = 0;
    protected final int B_EQUL = 1;
    protected final int B_MAP = 2;
    protected final int B_WEP_ZHU = 3;
    protected final int B_WEP_FU = 4;
    protected final int B_DJ_1 = 5;
    protected final int B_BAOWU = 6;
    protected final int B_SHIYONG_ZHU = 7;
    protected final int B_SHIYONG_FU = 8;
    protected final int B_WEP = 9;
    protected final int B_BANG = 10;
    protected final int B_SHOUQIANG = 11;
    protected final int B_SHOPBG = 12;
    protected final int B_BUY = 13;
    protected final int B_SHOUQIANG_ZD = 14;
    protected final int B_DJ_SHIYONG = 15;
    Bitmap im_help_bg;
    Bitmap im_help_ts;
    /**
     * The two values the constructor assigns to each entry of help_bg.
     */
    protected final int HELP_UP = 10;
    protected final int HELP_DOWN = 340;
    protected int[] help_bg = new int[30];
    /**
     * Step-to-target table: entry i names the PenHelp row highlighted at step i. Some targets
     * repeat, such as B_WEP at steps 9 and 12 and B_SHOPBG at steps 3, 14 and 21, so onDraw also
     * switches on Index for those.
     */
    int[] help = {
            B_SHOP, B_BANG, B_BUY, B_SHOPBG, B_SHOUQIANG, B_BUY, B_EQUL, B_WEP_ZHU, B_SHIYONG_ZHU, B_WEP, B_WEP_FU,
            B_SHIYONG_FU, B_WEP, B_SHOP, B_SHOPBG, B_SHOUQIANG_ZD, B_BUY, B_EQUL, B_DJ_1, B_DJ_SHIYONG, B_MAP, B_SHOPBG,

    };
    /**
     * Prompt for each step, indexed by Index in parallel with help. The two trailing empty strings
     * have no matching help entry.
     */
    String[] help_str = {
            "进入武器商店购买武器",
            "点击购买手持武器",
            "点击购买将武器装入背包",
            "滑动进入下一武器面板（也可以通过点击面板上对应的文字进入指定面板）",
            "点击购买手枪",
            "点击购买将手枪装入背包",
            "回到装备界面进行武器装备",
            "选择主武器背包装备武器",
            "点击更改进入武器选择界面",
            "选择其中一个武器以完成装备",
            "点击副武器背包装备武器",
            "点击更改进入武器选择界面",
            "选择其中一个未装备的武器以完成装备",
            "进入武器商店未手枪购买子弹",
            "滑动进入弹药购买面板（也可以通过点击面板上对应的文字进入指定面板）",
            "点击手枪弹药盒购买",
            "点击购买将一盒手枪子弹装备至道具栏",
            "进入装备界面",
            "点击道具栏子弹盒",
            "点击使用将手枪弹药装备至武器背包",
            "点击地图按钮进入地图界面",
            "选择一个模式进入游戏",
            "", ""
    };
    /**
     * Highlight and hit rectangles as {x, y, width, height}, one row per target code. Example:
     * B_SHOP is row 0, {114, 434, 111, 46}, a box spanning x 114 to 225 and y 434 to 480.
     */
    public int[][] PenHelp = {
            {
                    114, 434, 111, 46
            }, {
            5, 434, 109, 46
    }, {
            335, 434, 109, 46
    }, {
            448, 70, 315, 123
    }, {
            448, 214, 315, 120
    }, {
            46, 232, 81, 77
    }, {
            21, 321, 24, 66
    }, {
            383, 134, 113, 31
    }, {
            383, 274, 114, 32
    }, {
            37, 79, 340, 311
    }, {
            52, 267, 395, 128
    }, {
            165, 63, 165, 117
    }, {
            19, 0, 758, 419
    }, {
            247, 295, 108, 38
    },
            {
                    92, 200, 154, 106
            },
            {
                    90, 281, 114, 32
            },
    };

    public HelpMenu() {
        Index = 0;
        im_help_bg = Tools.createBitmapByStream("ts_0");
        // Entries 3, 4, 7, 8, 9, 14 and 21 get HELP_DOWN (340), and every other entry of the 30
        // gets HELP_UP (10). Entry 21 is matched by a literal rather than a named code.
        for (int h = 0; h < help_bg.length; h++) {
            switch (h) {
                case B_WEP_ZHU:
                    help_bg[h] = HELP_DOWN;
                    break;
                case B_WEP_FU:
                    help_bg[h] = HELP_DOWN;
                    break;
                case B_SHIYONG_ZHU:
                    help_bg[h] = HELP_DOWN;
                    break;
                case B_SHIYONG_FU:
                    help_bg[h] = HELP_DOWN;
                    break;
                case B_WEP:
                    help_bg[h] = HELP_DOWN;
                    break;
                case B_SHOUQIANG_ZD:
                    help_bg[h] = HELP_DOWN;
                    break;
                case 21:
                    help_bg[h] = HELP_DOWN;
                    break;
                default:
                    help_bg[h] = HELP_UP;
                    break;
            }
        }
    }

    public void closeBitmap() {
        Tools.closeimage(im_help_bg);
    }

    public void onDraw(Canvas g, Paint p) {
        // Marks the current target rectangle with Tools.drawRectKt, passing black at alpha 70.
        Tools.drawRectKt(g, PenHelp[help[Index]][0], PenHelp[help[Index]][1], PenHelp[help[Index]][2],
                PenHelp[help[Index]][3], 1000, 0xff000000, 70, p);
        // The border colour flips between gold and white whenever shan_data changes parity, which
        // upData causes once every six calls.
        if (shan_data % 2 == 0) {
            Tools.drawRoundRect(g, PenHelp[help[Index]][0], PenHelp[help[Index]][1], PenHelp[help[Index]][2],
                    PenHelp[help[Index]][3], 2, 0xfffeca16, 255, p);
        } else {
            Tools.drawRoundRect(g, PenHelp[help[Index]][0], PenHelp[help[Index]][1], PenHelp[help[Index]][2],
                    PenHelp[help[Index]][3], 2, 0xffffffff, 255, p);
        }
        // Placement depends on the target. Targets drawn below put the image at the rectangle's
        // bottom edge and the text 60 px lower. The default draws above, at the top minus the
        // image height, with the text 30 px down. The offset of 33, or width minus 33, sets where
        // the image sits relative to the rectangle's centre.
        switch (help[Index]) {
            case B_SHOUQIANG:
                Tools.drawRoScImage_S(g, im_help_bg, PenHelp[help[Index]][0] + PenHelp[help[Index]][2] / 2 - 33, PenHelp[help[Index]][1] + PenHelp[help[Index]][3],
                        0, 1, -1, im_help_bg.getWidth() / 2, im_help_bg.getHeight() / 2, p);
                Tools.getTxtWidth(g, PenHelp[help[Index]][0] + PenHelp[help[Index]][2] / 2 - 33 + 10,
                        PenHelp[help[Index]][1] + PenHelp[help[Index]][3] + 60, 240, 25,
                        help_str[Index], 0xfffeca16, p);

                break;
            // B_WEP appears at steps 9 and 12 with the same large rectangle, so each step uses
            // fixed image and text positions.
            case B_WEP:
                switch (Index) {
                    case 9: {
                        Tools.drawImageME(g, im_help_bg, 200, 30, p);
                        Tools.getTxtWidth(g, 210, 60, 240, 25,
                                help_str[Index], 0xfffeca16, p);
                        break;
                    }
                    case 12: {
                        Tools.drawImageME(g, im_help_bg, 200, 160, p);
                        Tools.getTxtWidth(g, 210, 190, 240, 25,
                                help_str[Index], 0xfffeca16, p);
                        break;
                    }

                }

                break;
            case B_WEP_FU: {
                // Placed above the target like the default, but shifted left by the image width
                // minus 33 instead of by 33.
                Tools.drawRoScImage_S(g, im_help_bg, PenHelp[help[Index]][0] + PenHelp[help[Index]][2] / 2 - (im_help_bg.getWidth() - 33), PenHelp[help[Index]][1] - im_help_bg.getHeight(),
                        0, -1, 1, im_help_bg.getWidth() / 2, im_help_bg.getHeight() / 2, p);
                Tools.getTxtWidth(g, PenHelp[help[Index]][0] + PenHelp[help[Index]][2] / 2 - (im_help_bg.getWidth() - 33) + 10,
                        PenHelp[help[Index]][1] - im_help_bg.getHeight() + 30, 240, 25,
                        help_str[Index], 0xfffeca16, p);
                break;
            }
            case B_WEP_ZHU:
            case B_SHIYONG_ZHU: {
                Tools.drawRoScImage_S(g, im_help_bg, PenHelp[help[Index]][0] + PenHelp[help[Index]][2] / 2 - (im_help_bg.getWidth() - 33), PenHelp[help[Index]][1] + PenHelp[help[Index]][3],
                        0, -1, -1, im_help_bg.getWidth() / 2, im_help_bg.getHeight() / 2, p);
                Tools.getTxtWidth(g, PenHelp[help[Index]][0] + PenHelp[help[Index]][2] / 2 - (im_help_bg.getWidth() - 33) + 10,
                        PenHelp[help[Index]][1] + PenHelp[help[Index]][3] + 60, 240, 25,
                        help_str[Index], 0xfffeca16, p);
                break;
            }
            default:
                // Worked example, step 0 (B_SHOP, {114, 434, 111, 46}): x = 114 + 55 - 33 = 136,
                // and the image top is 434 minus the image height. The text goes at x 146, 30 px
                // below the image top.
                Tools.drawImageME(g, im_help_bg, PenHelp[help[Index]][0] + PenHelp[help[Index]][2] / 2 - 33, PenHelp[help[Index]][1] - im_help_bg.getHeight(),
                        p);
                Tools.getTxtWidth(g, PenHelp[help[Index]][0] + PenHelp[help[Index]][2] / 2 - 33 + 10,
                        PenHelp[help[Index]][1] - im_help_bg.getHeight() + 30, 240, 25,
                        help_str[Index], 0xfffeca16, p);
                break;
            // Although it is listed after default, this case is still reached for B_SHOPBG. Its
            // rectangle covers most of the screen, so steps 3, 14 and 21 each use fixed
            // coordinates and white text.
            case B_SHOPBG:
                switch (Index) {
                    case 3: {
                        Tools.drawRoScImage_S(g, im_help_bg, 207, 35,
                                0, 1, -1, im_help_bg.getWidth() / 2, im_help_bg.getHeight() / 2, p);
                        Tools.getTxtWidth(g, 207 + 10, 95, 240, 25, help_str[Index],
                                0xffffffff, p);
                        break;
                    }
                    case 14: {
                        Tools.drawRoScImage_S(g, im_help_bg, 650 - (im_help_bg.getWidth() - 33), 35,
                                0, -1, -1, im_help_bg.getWidth() / 2, im_help_bg.getHeight() / 2, p);
                        Tools.getTxtWidth(g, 650 - (im_help_bg.getWidth() - 33) + 10, 95, 240, 25,
                                help_str[Index], 0xffffffff, p);
                        break;
                    }
                    case 21: {
                        Tools.drawImageME(g, im_help_bg, 170, 26, p);
                        Tools.getTxtWidth(g, 170 + 10, 26 + 30, 240, 25,
                                help_str[Index], 0xffffffff, p);
                        break;
                    }
                }
                break;
        }
    }

    protected int shan_t;
    protected int shan_data;

    public void upData() {
        // shan_t counts 1 to 6; on the sixth call it resets and shan_data steps, so each border
        // colour lasts six calls.
        if (++shan_t > 5) {
            shan_t = 0;
            shan_data++;
        }
    }

    public void penDown() {
    }

    /**
     * Returns true when the press, as tested by Tools.getPenDownRect, lies inside the current
     * step's rectangle. At steps 2 and 13 only, and not the other B_BUY steps 5 and 16, it also
     * calls tm.create with fixed arguments before returning.
     */
    public boolean getPenDonw() {
        if (Tools.getPenDownRect(PenHelp[help[Index]][0], PenHelp[help[Index]][1], PenHelp[help[Index]][2],
                PenHelp[help[Index]][3])) {
            if (Index == 2 || Index == 13) {
                FullVar.fullVar.tm.create(34, 650, 240, 0);
            }
            return true;
        }
        return false;
    }
}
