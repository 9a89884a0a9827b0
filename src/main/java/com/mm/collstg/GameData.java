/*
 * Holds the game's shared static state (money, level, ammo pools, wave counters) and drives enemy
 * waves for the three game types chosen by Game_Index. BackMap is the per-call driver: it either
 * counts down a finished game to the success screen or, once BG.GAME_TIME_DOWN has run out,
 * decides when npcZL spawns enemies and when the game is lost. npcZL reads wave sizes (and, in the
 * timed mode, time bonuses) from MoHitNum using L_level and Game_LevelNpc, and keeps Game_NpcNum
 * (enemies on the field) and Game_NpcSum (enemies still to spawn) in step. backZD returns the
 * role's two loaded ammo counts to the ZD_SUM pools, using WEP_ZD_ID to pick each pool.
 */
package com.mm.collstg;

import com.tellerex.tx.TX_Sleep;

import java.util.Random;

public class GameData {
	public static int INIT_GAME=0;
	public static int SET_NPC_ID=0;
	public static int GAME_MONEY=0;
	public static int ROLE_LEVEL=0;
	public static int ROLE_EXP=0;//人物经验
	public static int ROLE_EXPMAX=0;//人物经验
	public static int HP_NUMBER=0;//血数量
	public static int Role_HP;//血量
	/**抢械***/
	public static final  int ZD_SHOUQIANG=0;
	public static final  int ZD_CHONGFENG=1;//冲锋
	public static final  int ZD_BUQIANG=2;//步枪
	public static final  int ZD_PEN=3;//喷
	public static final  int ZD_JUJI=4;
	public static final  int ZD_SHOULEI_0=5;//手雷
	public static final  int ZD_SHOULEI_1=6;//手雷
	public static final  int ZD_SHOULEI_2=7;//手雷
	public static final  int ZD_SHOULEI_3=8;//手雷
	public static final  int ZD_NULL=9;
	public static int Game_Index=0;//游戏类型下标
	public static int SuccessGame=0;	
//////////地图层级///////////	
	public static int MapLong;//地图
	public static int L_level=0;
	/**
	 * Progress per game type, indexed by Game_Index (MO_TIME, MO_TF, MO_HIT); BackMap raises the
	 * current entry on success and reads it, capped at 30, as the MoHitNum row.
	 */
	public static int[] LEVEL=new int[3];
	/**
	 * One ammo pool per ZD_* category, 0 to 9, so every result of WEP_ZD_ID, including ZD_NULL, is
	 * a valid index.
	 */
	public static int  ZD_SUM[]=new int[10];
	public static int  creat_t=0;
	public static int  Game_NpcSum=0;
	public static int  Game_NpcNum=0;
	public static int  Game_LevelNpc=0;
	public static int  Mo_time=0;
	public static int  TF_HP;
	public static int  CREAT_SLEEP=0;
////////MOHIT 数量////////////////
	public static final int MO_HIT=2;
	public static final int MO_TF=1;
	public static final int MO_TIME=0;
	static Random random=new Random();
////////////////////权限////////////////	
	public static boolean MOUNT_ZHENDONG;
	public static boolean MOUNT_SOUND;
	public static boolean MOUNT_TX;
	public static boolean MOUNT_XUEYE;
	public static boolean MOUNT_JUCHI;
	///////
	public static int [][][]  MoHitNum={
		{{2,3,10,5,15},
		 {3,3,10,5,10,6,12},
		 {3,3,10,5,10,6,12},
		 {3,3,10,5,10,6,12},
		 {4,5,10,5,10,6,12,8,12},
		 {4,5,10,5,10,6,12,8,12},
		 {4,5,10,5,10,6,12,8,12},
		 {5,5,10,5,10,6,12,8,12,9,12},
		 {5,5,10,5,10,6,12,8,12,9,12},
		 {5,5,10,5,10,6,12,8,12,9,12},
		 {6,7,10,10,10,14,12,14,12,14,12,14,15},
		 {6,7,10,10,10,14,12,14,12,14,12,14,15},
		 {6,7,10,10,10,14,12,14,12,14,12,14,15},
		 {7,7,10,10,10,14,12,14,12,14,12,14,14,10,14},
		 {7,7,10,10,10,14,12,14,12,14,12,14,14,10,14},
		 {8,7,10,10,10,14,12,14,12,14,12,14,14,10,14,13,15},
		 {8,7,10,10,10,14,12,14,12,14,12,14,14,10,14,13,15},
		 {8,7,10,10,10,14,12,14,12,14,12,14,14,10,14,13,15},
		 {9,7,10,11,10,14,12,14,12,14,12,14,14,10,14,13,15,14,15},
		 {9,7,10,11,10,14,12,14,12,14,12,14,14,10,14,13,15,14,15},
		 {9,7,10,11,10,14,12,14,12,14,12,14,14,10,14,13,15,14,15},
		 {10,7,10,11,10,14,12,14,12,14,12,14,14,10,14,13,15,14,15,15,20},
		 {10,7,10,11,10,14,12,14,12,14,12,14,14,10,14,13,15,14,15,15,20},
		 {10,10,10,15,10,15,12,14,12,14,12,14,14,10,14,13,15,14,15,16,20},
		 {10,10,10,15,10,15,12,14,12,14,12,14,14,10,14,13,15,14,15,16,20},
		 {10,10,10,15,10,15,12,14,12,14,12,14,14,12,14,13,15,14,15,16,20},
		 {10,10,10,15,10,15,12,14,12,14,12,14,14,12,14,13,15,14,15,16,20},
		 {10,10,10,15,10,15,12,14,12,14,12,14,14,12,14,13,15,14,15,16,20},
		 {10,10,10,15,10,15,12,14,12,14,12,14,14,12,14,13,15,14,15,16,20},
		 {10,10,10,15,10,15,12,14,12,14,12,14,14,12,14,13,15,14,15,16,20},
		 {10,15,10,18,10,18,10,18,10,19,12,19,10,20,10,20,12,20,15,20,15},
		 {10,15,10,18,10,18,10,18,10,19,12,20,10,20,10,20,12,20,15,20,15},
		 {10,15,10,18,10,18,10,18,10,19,12,20,10,20,10,20,12,20,15,20,15}},
		 {{2,6,8},
		  {2,6,8},
		  {3,6,9,10},
		  {3,8,10,11},
		  {3,10,10,12},
		  {4,10,12,15,15},
		  {4,10,15,20,20},
		  {4,10,15,20,20},
		  {5,10,15,15,20,20},
		  {5,10,15,15,20,20},
		  {5,10,15,15,20,20},
		  {6,10,15,15,25,25,25},
		  {6,15,15,15,25,25,25},
		  {6,10,15,15,25,25,25},
		  {7,10,15,20,20,20,30,40},
		  {7,10,15,20,20,20,30,40},
		  {8,15,15,20,20,20,30,35,35},
		  {8,15,15,20,20,30,30,35,35},
		  {9,15,20,20,20,20,30,30,30,30},
		  {9,15,20,20,30,30,30,30,35,30},
		  {10,15,20,20,30,30,30,35,35,35,45},
		  {10,15,20,20,30,30,30,35,35,35,45},
		  {10,15,20,20,30,30,30,35,35,35,45},
		  {11,15,20,20,30,30,30,35,35,35,45,50},
		  {11,15,20,20,30,30,30,35,35,35,45,50},
		  {11,15,20,20,30,30,30,35,35,35,45,50},
		  {11,15,20,25,30,30,35,35,35,35,45,50},
		  {11,25,25,30,30,30,35,35,35,35,45,60},
		  {12,25,30,30,30,30,35,35,35,40,40,50,50},
		  {12,25,30,30,30,30,35,35,35,40,40,50,50},
		  {12,25,30,30,30,30,35,35,35,40,40,50,50},
		  {12,25,30,30,30,30,35,35,35,40,40,50,50},
		  {12,25,30,30,30,30,35,35,35,40,40,50,50}
		 },
		 {{2,8,8},
		  {2,8,10},
		  {3,8,10,10},
		  {3,8,12,15},
		  {3,8,12,15},
		  {4,10,15,20,20},
		  {4,10,20,20,30},
		  {4,10,20,20,30},
		  {5,15,15,15,20,30},
		  {5,15,15,15,20,30},
		  {5,15,15,15,20,30},
		  {6,15,15,15,20,25,25},
		  {6,15,15,15,20,20,25},
		  {6,15,15,15,20,20,25},
		  {7,15,15,20,25,25,30,40},
		  {7,15,15,20,20,30,30,40},
		  {8,15,15,20,20,30,30,35,35},
		  {8,15,15,20,20,30,30,35,35},
		  {9,15,20,25,30,35,35,40,40,40},
		  {9,15,20,25,30,35,35,40,40,40},
		  {10,15,20,25,30,35,35,40,40,40,45},
		  {10,15,20,25,30,35,35,40,40,40,45},
		  {10,15,20,25,30,35,35,40,40,40,45},
		  {11,15,20,25,35,35,35,40,40,40,45,50},
		  {11,15,20,25,35,35,35,40,40,40,50,50},
		  {11,15,20,25,35,35,35,40,40,40,50,50},
		  {11,15,20,25,35,35,35,40,40,40,50,50},
		  {11,25,25,30,35,35,35,40,40,45,50,60},
		  {12,25,25,25,30,30,30,35,35,45,45,50,50},
		  {12,25,25,25,30,30,30,35,35,45,45,50,50},
		  {12,25,25,25,30,30,30,35,35,45,45,50,50},
		  {12,25,25,25,30,30,30,35,35,45,45,50,50},
		  {12,25,25,25,30,30,30,35,35,45,45,50,50}
		 }
	};


	
/**
 * Maps a weapon id to its ammo category. Ids 20 to 23 map one-to-one onto the four grenade slots;
 * for example, 22 gives ZD_SHOULEI_0+2 = 7, ZD_SHOULEI_2. Any unlisted id falls to ZD_NULL.
 */
public static int WEP_ZD_ID(int id){
	int wep_id;
	switch(id){
	case 4:case 5:case 6:case 7:case 8:
		                 wep_id=ZD_SHOUQIANG;break;
	case 11:case 12:case 13:
		                 wep_id=ZD_CHONGFENG;break;
	case 14:case 15:case 16:
	case 19:
		                 wep_id=ZD_BUQIANG;break;
	case 9:case 10:
		                 wep_id=ZD_PEN;break;
	case 17:case 18:
		                 wep_id=ZD_JUJI;break;
	case 20:case 21:case 22:case 23:
		                 wep_id=ZD_SHOULEI_0+id-20;break;
	default:
		wep_id=ZD_NULL;break;
		
	}
	return wep_id;
}
public static void BackMap(){
	// Caps the table row at 30 so that high LEVEL values still index an existing MoHitNum row.
	if(LEVEL[Game_Index]<30)L_level=LEVEL[Game_Index];else L_level=30;
   // A positive SuccessGame means the game is already won; it counts up on each call, and the
   // success screen opens only when it equals 80, so the level is raised once even though counting
   // continues.
   if(GameData.SuccessGame>0){
	   GameData.SuccessGame++;
	   if(GameData.SuccessGame==80){
		   FullVar.fullVar.creatIndex(FullVar.Index_OVER);
			OverMenu.Index=OverMenu.RW_GAMESUCCESS;LEVEL[Game_Index]++;Gdata.sound_creat(23);
			}
   }else {
			   switch(Game_Index){
			   case MO_TIME:
					   // Enemies appear only after the opening countdown reaches zero; in this
					   // mode a whole wave is spawned at once, and only when the field is empty.
					   if(BG.GAME_TIME_DOWN<=0){
						   if(GameData.Game_NpcNum<=0){
						   SET_NPC_ID=Tools.math_random(random, 1, 3);
						   npcZL();
						   }
					   }
					   // Running out of the time stock that npcZL tops up ends the game as a loss.
					   if(GameData.Mo_time<=0){
						   FullVar.fullVar.creatIndex(FullVar.Index_OVER);
						   OverMenu.Index=OverMenu.RW_FULL;Gdata.sound_creat(31);OverMenu.ABCDS-=20;
						   }
				   break;
			   case MO_TF:
					   if(BG.GAME_TIME_DOWN<=0){
				    	 // A new wave starts only when nothing is left on the field or in the
				    	 // spawn queue; Game_LevelNpc then selects the next count from the current
				    	 // row.
				    	 if(GameData.Game_NpcNum<=0&&GameData.Game_NpcSum<=0)
			        	 { 
			        	 	  GameData.Game_LevelNpc++;
			        	 	  GameData.Game_NpcSum=MoHitNum[Game_Index][L_level][GameData.Game_LevelNpc];
							  SET_NPC_ID=Tools.math_random(random, 1, 3);
			        	 }
			        	// Spawns are paced: CREAT_SLEEP counts calls, and one enemy is spawned
			        	// once it passes SET_NPC_ID+11. For example, with id 2 the counter must
			        	// reach 14, so one enemy appears every 14 calls until Game_NpcSum is used
			        	// up.
			        	GameData.CREAT_SLEEP++;
						 if(GameData.CREAT_SLEEP>(GameData.SET_NPC_ID+11)&&GameData.Game_NpcSum>0)
						 { 
							  npcZL();
							  GameData.CREAT_SLEEP=0;
						 }
					   }
					   // The loss check runs whether or not the countdown has finished.
					   if(GameData.TF_HP<=0){
						   FullVar.fullVar.creatIndex(FullVar.Index_OVER);
						   OverMenu.Index=OverMenu.RW_FULL;Gdata.sound_creat(31);OverMenu.ABCDS-=20;
						   }
				   break;
			   // Uses the same wave and pacing logic as MO_TF, but this branch has no loss
			   // condition.
			   case MO_HIT:
				   if(BG.GAME_TIME_DOWN<=0){
			         
			    	 if(GameData.Game_NpcNum<=0&&GameData.Game_NpcSum<=0)
			         	{GameData.Game_LevelNpc++;
						 GameData.Game_NpcSum=MoHitNum[Game_Index][L_level][GameData.Game_LevelNpc];
						 SET_NPC_ID=Tools.math_random(random, 1, 3);}
							GameData.CREAT_SLEEP++;
							if(GameData.CREAT_SLEEP>(GameData.SET_NPC_ID+11)&&GameData.Game_NpcSum>0)
							{npcZL();
								GameData.CREAT_SLEEP=0;
							}
				        }
				   break;
			   }
	     }
}
/**
 * Each slot's ammo is credited to the pool of the weapon in the same PACK_WOOF slot, then cleared,
 * so calling this twice does not double-count.
 */
public static void backZD(){
		   ZD_SUM[WEP_ZD_ID(FullVar.PACK_WOOF[0])]+=Role.Role_ZD[0];
	       Role.Role_ZD[0]=0;
	   ZD_SUM[WEP_ZD_ID(FullVar.PACK_WOOF[1])]+=Role.Role_ZD[1];
       Role.Role_ZD[1]=0;
}
/**
 * In MO_TIME, a call spawns a whole wave at once; in the other modes, each call spawns a single
 * enemy.
 */
public static void npcZL(){
	switch(Game_Index){
	// Advances the wave first, so the first call reads pair (1,2). For example, on row
	// {2,3,10,5,15}, the first wave spawns 3 enemies and adds 10*100 to Mo_time, and the second
	// spawns 5 and adds 1500.
	case MO_TIME: 	 GameData.Game_LevelNpc++;
				 Game_NpcSum=MoHitNum[Game_Index][L_level][((GameData.Game_LevelNpc*2)-1)];
				 Mo_time+=MoHitNum[Game_Index][L_level][(GameData.Game_LevelNpc*2)]*100;
              // Shows the time bonus, followed by S, through TX_Sleep and the tm manager.
              TX_Sleep.str_sleep="时间奖励"+ MoHitNum[Game_Index][L_level][(GameData.Game_LevelNpc*2)]+"S";
              FullVar.fullVar.tm.create(33,800,140, 50);
				 // The loop bound comes from the table, not from Game_NpcSum, so Game_NpcSum is
				 // set to the count and then decremented back to 0 while Game_NpcNum rises by the
				 // same amount.
				 for(int n =0;n<MoHitNum[Game_Index][L_level][((GameData.Game_LevelNpc*2)-1)];n++ ){	
					 // Even-numbered spawns appear 350 to 600 to the right of the role and
					 // odd-numbered ones the same distance to the left, each at a random height
					 // between Map_game_Up+50 and Map_game_Down.
					 if (n%2==0)
					 FullVar.fullVar.nm.create(SET_NPC_ID,RoleManager.x+Tools.math_random(random, 350, 600),Tools.math_random(random,BG.Map_game_Up+50, BG.Map_game_Down));
					 else
					FullVar.fullVar.nm.create(SET_NPC_ID,RoleManager.x-Tools.math_random(random, 350, 600),Tools.math_random(random,BG.Map_game_Up+50, BG.Map_game_Down));
					GameData.Game_NpcNum++;Game_NpcSum--;}
		
		break;
	// Spawns alternate between the left edge (x=0) and the right edge (MapLong) according to the
	// parity of creat_t.
	default	 :creat_t++;
			  if(GameData.creat_t%2==0)
			   {FullVar.fullVar.nm.create(SET_NPC_ID,0,Tools.math_random(random,BG.Map_game_Up+50, BG.Map_game_Down));}
		      else 
		       {FullVar.fullVar.nm.create(SET_NPC_ID,MapLong,Tools.math_random(random,BG.Map_game_Up+50, BG.Map_game_Down));}
              GameData.Game_NpcNum++;Game_NpcSum--;
		break;
	}
}



 
}
