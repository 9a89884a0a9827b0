/*
 * Keeps up to 30 NPC slots, creates each NPC in the first free slot and updates it every frame. It
 * tests every NPC against the projectile effects held by TXManager, applies their damage and
 * removes dead NPCs. Enemy kills lower GameData.Game_NpcNum and can end the level. Sprite frames
 * are loaded once per kind into rows of im_npc that all NPCs of that kind share. closeBitmap
 * clears the load flags and the slots, so the next create loads the frames again.
 */
package com.mm.collstg;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.tellerex.tx.TXManager;
import com.tellerex.tx.TX_Sleep;

import java.util.Random;

public class NPCManager {
	
	/*
	 * NPC种类数量
	 */
	protected final int NPCSTYSTATE	=	6;
	/*
	 * 一个种类NPC数量
	 */
	protected final int NPC_ONENUM	=	30;
	/*
	 * NPC最大数量
	 */
	protected static final int NPCMAX		=	30;
	/*
	 * 对象储存图片数据
	 */
	protected Bitmap[][] im_npc			=	null;
	/**
	 * Load flag for each kind: getBitmapID sets it to 1 once that kind's row of im_npc is filled,
	 * and closeBitmap sets it back to 0.
	 */
	protected int[] npcGmaxSprImg		=	null;
	/*
	 * NPC种类生命ID
	 */
	public static final int NPC_1			=	90;
	public static final int NPC_2			=	110;
	public static final int NPC_3			=	100;
	/**
	 * ID given to item NPCs by the NPC_DJ constructor; NPCs with this ID get no knockback, don't
	 * count as enemies and survive NPC_NULL.
	 */
	public static int NPC_DJ		=	5;
	/*
	 * 随机数
	 */
	Random random						=	new Random();
	/*
	 * NPC对象数组;
	 */
	NPC[] npc								=	null;

	
	public NPCManager() {
		npc	=	new NPC[NPCMAX];
		npcGmaxSprImg	=	new int[NPCSTYSTATE];
		im_npc			=	new Bitmap[NPCSTYSTATE][NPC_ONENUM];
	}
	/*
	 * 图形绘制;
	 */
	public void onDraw(Canvas canvas,int indexUnm,Paint paint){
		// The caller picks the slot; indexUnm must be within 0..29.
		if(npc[indexUnm] != null){
			npc[indexUnm].onDraw(canvas,paint);
		}
	}
	public void onDrawX(Canvas canvas,Paint paint){
		for(int i=0;i<npc.length;i++){
			if(npc[i] != null && npc[i].NPC_HP>0){
				npc[i].onDrawX(canvas,paint);
			}
		}
	}
	/*
	 * 释放内存
	 */
	public void closeBitmap(){
		for(int i=0;i<im_npc.length;i++){
			for(int j=0;j<im_npc[0].length;j++){
				Tools.closeimage(im_npc[i][j]);
			}
			// Clearing the flag makes the next getBitmapID for this kind load its frames again.
			npcGmaxSprImg[i]	=	0;
		}
		for(int i=0;i<npc.length;i++){
			npc[i]	=	null;
		}
	}
	/*
	 * 数据更新;
	 */
	public void upData(RoleManager roleM,TXManager tm){
		for(int i=0;i<npc.length;i++){
			if(npc[i] != null){
				// The NPC updates itself before the hit tests, so any death from this frame's
				// damage is seen on the next frame.
				npc[i].upData(roleM);
				/*
				 * 攻击判断
				 */
				for(int j=0;j<tm.tx.length;j++){
					if(tm.tx[j]!=null){
						switch (tm.tx[j].ID) {
						case TXManager.TX_ROLE_ZD:
							// Bullet hit box is 200 by 2 at the effect's position; it counts only
							// when the NPC's npc_onHit_mirror is the negation of Role.Role_mirror
							// and the NPC is not dead.
							if(npc[i].isHit(tm.tx[j].x, tm.tx[j].y, 200, 2) && npc[i].npc_onHit_mirror==-Role.Role_mirror && npc[i].NPC_State!=NPC.NPC_State_Dead){
								// For this weapon, Fire_id grows on every frame the bullet
								// overlaps an NPC and damage lands only on even values; starting
								// at 0 that gives hits at 0, 2 and 4, then the bullet is removed
								// at 6. Damage is base plus a percent bonus with integer division,
								// e.g. base 40 and bonus 25 give 40 + 25*40/100 = 50.
								if(GameData.WEP_ZD_ID(FullVar.PACK_WOOF[Role.Role_People])==GameData.ZD_JUJI){
									if(tm.tx[j].Fire_id%2==0){
										NPC_onHit(i,Role.imageData[FullVar.PACK_WOOF[Role.Role_People]][Role.WEP_ZD_HIT]+Role.JN_JUJI_BAOJI*Role.imageData[FullVar.PACK_WOOF[Role.Role_People]][Role.WEP_ZD_HIT]/100);
									}
									tm.tx[j].Fire_id++;
									if(tm.tx[j].Fire_id>5){
										tm.tx[j]	=	null;
									}
								}else{
									NPC_onHit(i,Role.imageData[FullVar.PACK_WOOF[Role.Role_People]][Role.WEP_ZD_HIT]
									+Role.JN_WEP_ADD[GameData.WEP_ZD_ID(FullVar.PACK_WOOF[Role.Role_People])]
									*Role.imageData[FullVar.PACK_WOOF[Role.Role_People]][Role.WEP_ZD_HIT]/100);
									// Other bullets are removed after their first hit, so one
									// bullet damages one NPC; later NPCs skip the null slot.
									tm.tx[j]	=	null;
								}
							}
							break;
						case TXManager.TX_LEI_BALL:
							// This effect has a 150 by 150 box and is not removed, so it damages
							// every NPC it overlaps on every frame it exists.
							if(npc[i].isHit(tm.tx[j].x, tm.tx[j].y, 150, 150) && npc[i].NPC_State!=NPC.NPC_State_Dead){
								NPC_onHit(i,tm.tx[j].TX_HIT);
							}
							break;
						}
					}
				}
				/*
				 * 死亡掉血箱
				 */
				if(npc[i].deadState){
					// Item NPCs never count toward the enemy total or the level result.
					if(npc[i].ID!=NPC_DJ){
						/*
						 * 减去NPC敌人数量
						 */
						GameData.Game_NpcNum--;
						FullVar.fullVar.tm.getDJ(npc[i].x, npc[i].y);
						if(GameData.Game_NpcNum<=0){
							// When the last enemy dies, the level succeeds only if Game_LevelNpc
							// has reached the first MoHitNum entry for this game and level;
							// otherwise only BG.GAME_TIME_DOWN is set to 110.
							if(GameData.Game_LevelNpc>=GameData.MoHitNum[GameData.Game_Index][GameData.L_level][0]){
								GameData.SuccessGame	=	1;
								TX_Sleep.str_sleep	=	"任务完成";
								FullVar.fullVar.tm.create(33, 800, 140, 50);
							}
							else {
								BG.GAME_TIME_DOWN	=	110;
							}
						}
					}
					// Freeing the slot lets create reuse it.
					npc[i]	=	null;
				}
			}
		}
	}
	/*
	 * 攻击伤害;
	 */
	public void NPC_onHit(int index,int num){
		if(npc[index].ID!=NPC_DJ){
			// Knockback of 3 pixels against the NPC's mirro direction, e.g. mirro 1 moves it 3
			// pixels left.
			npc[index].x-=(npc[index].mirro*3);
			FullVar.fullVar.tm.TX_NPC_DEAD(1, npc[index].x, npc[index].y,npc[index].y,-npc[index].mirro);
		}
		// HP may go below zero; the NPC's own upData reacts to it.
		npc[index].NPC_HP-=num;
	}
	/*
	 * 清空npc；
	 */
	public void NPC_NULL(){
		for(int i=0;i<npc.length;i++){
			if(npc[i]!=null && npc[i].ID!=NPC_DJ){
				npc[i]	=	null;
			}
		}
	}
	/*
	 * 读取图片;
	 */
	public void getBitmapID(int id,String sprite_name,int Imagemax){
		// Frames are named sprite_name plus an index, e.g. "creat_npc_1_0" to "creat_npc_1_11" for
		// 12 frames; Imagemax must not exceed NPC_ONENUM.
		if(npcGmaxSprImg[id]==0){
			npcGmaxSprImg[id]++;
			for (int j = 0; j < Imagemax; j++) {
				im_npc[id][j]	=	Tools.createBitmapByStream(sprite_name+j);
			}
		}
	}
	/*
	 * 创建NPC函数
	 */
	public void create(int id,int x,int y){
		// Only the first empty slot is used; if all 30 are taken nothing is created, and an id
		// outside 1..5 leaves the slot empty.
		for(int i=0;i<npc.length;i++){
			if(npc[i]==null){
				switch (id) {
				case 1:
					getBitmapID(id-1, "creat_npc_1_", 12);
					// Kind id uses frame row id-1; NPC1 gets the starting HP constant and a
					// variant index.
					npc[i]	=	new NPC1(im_npc[id-1], x, y,NPC_1, 0);
					break;
				case 2:
					getBitmapID(id-1, "creat_npc_2_", 17);
					npc[i]	=	new NPC1(im_npc[id-1], x, y,NPC_2, 1);
					break;
				case 3:
					getBitmapID(id-1, "creat_npc_3_", 13);
					npc[i]	=	new NPC1(im_npc[id-1], x, y,NPC_3, 2);
					break;
				case 4:
					getBitmapID(id-1, "creat_npc_box_", 1);
					npc[i]	=	new NPC_DJ(im_npc[id-1], x, y,0);
					break;
				case 5:
					getBitmapID(id-1, "creat_npc_tong_", 1);
					npc[i]	=	new NPC_DJ(im_npc[id-1], x, y,1);
					break;
				}
				break;
			}
		}
	}
}
