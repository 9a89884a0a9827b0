/*
 * Shows a dialogue box at the bottom of the screen and reads out one scripted conversation,
 * selected by GameData.Game_Index. Each penDown advances one line. After the sixth line, the
 * canvas switches to the game.
 */
package com.mm.collstg;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class Talk {

	 /**
	  * There are three conversations of six lines each, plus a trailing empty string.
	  * GameData.Game_Index must be 0, 1 or 2.
	  */
	 String[][] talk={{"罗卡上校：你好士兵侏罗","罗卡上校：欢迎投入到僵尸战场中来","罗卡上校：在这里你没有支援,没有补给,只有你手中的武器陪伴着你","罗卡上校：当然你可以从僵尸的腐肉中搜索一些值钱的东西","罗卡上校：听他们来了,去吧士兵","罗卡上校：我会准备好牛排和啤酒等着你回来",""},
	 {"罗卡上校：很高兴还能见到你士兵侏罗","罗卡上校：看样子你不是很孤独啊","罗卡上校：对,是的,照顾好你身边的女子","罗卡上校：也许这个时候你应该跟你手中的枪一样绅士","罗卡上校：或许战争之后你会爱上她?","罗卡上校：哈哈,不过我想你不会那样做,因为这只是第一个...",""},
	 {"罗卡上校：哦！我亲爱的侏罗","罗卡上校：是不是很讨厌每次都是我送你呢","罗卡上校：不.不.不,这回是你一个人","罗卡上校：他们也许有点爱上你了","罗卡上校：这回的目标是....你","罗卡上校：不过我可不希望你带着他们一块回来,哈哈,去吧士兵",""}};
		
	protected Bitmap im_bg;
	protected int talk_num;
	
	public Talk(){
		im_bg=Tools.createBitmapByStream("talk_bg");
		talk_num=0;
	}
	
	public void closeBitmap(){
		talk_num=0;
		Tools.closeimage(im_bg);
	}
	
	public void onDraw(Canvas g,Paint paint){
		Tools.drawImageME(g, im_bg, (MC.SCREEN_W-im_bg.getWidth())/2, MC.SCREEN_H-im_bg.getHeight(), paint);
		if(talk_num<=5){
			Tools.getTxtWidth(g,(MC.SCREEN_W-im_bg.getWidth())/2+150,  MC.SCREEN_H-im_bg.getHeight()+55, 510,30,talk[GameData.Game_Index][talk_num],-1, paint);
		}
	}
	
	public void upDate(){
		
	}

	public void penDown(){
		talk_num++;
		// The sixth tap raises talk_num to 6 and starts the game. closeBitmap resets the count for
		// the next conversation.
		if(talk_num>5){
			MC.canvasIndex=FullVar.Index_GAME;
		}
	}

}
