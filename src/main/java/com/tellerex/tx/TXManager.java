/*
 * Owns a fixed array of effect slots and a bitmap cache indexed by effect kind. create fills the
 * first null slot with an effect whose frames getBitmapID loads once per kind. upData advances
 * every live effect, applies a pickup when RoleManager's x,y hits a TX_BG_DJ effect, and nulls
 * slots whose deadState is set. onDraw(Canvas,Paint) draws effects with Fire_id above 0 through
 * onDrawX, and onDraw(Canvas,int,Paint) draws one indexed slot with Fire_id 0 through MySprite's
 * onDraw. TX_NPC_DEAD and getDJ combine several create calls, and the static Random_ZD counts live
 * TX_DJ drops of type 0.
 */
package com.tellerex.tx;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.mm.collstg.EqutMenu;
import com.mm.collstg.FullVar;
import com.mm.collstg.GameData;
import com.mm.collstg.Gdata;
import com.mm.collstg.MC;
import com.mm.collstg.Role;
import com.mm.collstg.RoleManager;
import com.mm.collstg.Tools;

import java.util.Random;

public class TXManager {

	public static final int TX_ROLE_ZD=2;//TX_ROLE_ZD
	public static final int TX_BG_DJ=5;//TX_BG_DJ
	public static final int TX_LEI_BALL=3;//TX_LEI_BALL
	public static final int TX_ROLE_DAO=4;//TX_ROLE_DAO
	public static final int TX_EQUL_SM=7;
	public static final int TX_ROLE_DK=100;
	public static final int TX_LEI_SHAN=6;//TX_LEI_SHAN
	/**特效的数量*/
	protected final int TXSTYSTATE=40;
	/**特效的数量*/
	protected final int TX_ONENUM=40;
	/**图片数据*/
	protected Bitmap[][] im_tx= null;
	/**图片数据*/
	protected int[] txGmaxSprImg=null;
	/**
	 * 武器掉落概率
	 */
	Random random = new Random();
	/**
	 *特效数据 
	 */
	public TX tx[]=null;
	
	public static final int TXMAX=400; 
	/**
	 * 构造函数初始化
	 */
	public TXManager(int slotCount)
	{
		// slotCount caps how many effects can be live at once; when every slot is full, create
		// makes nothing.
		tx=new TX[slotCount];
		txGmaxSprImg=new int[TXSTYSTATE];
		im_tx=new Bitmap[TXSTYSTATE][TX_ONENUM];
		// Random_ZD is static, so it is reset here rather than starting fresh with each manager.
		Random_ZD=0;
	}
	/**
	 * 释放图片
	 */
	public void closeBitmap()
	{
		// Releases every cached frame and clears each kind's loaded flag, then empties all slots.
		// The inner bound uses row 0's length, and every row has TX_ONENUM entries.
		for (int i = 0; i < im_tx.length; i++) {
			for (int j = 0; j < im_tx[0].length; j++) {
				Tools.closeimage(im_tx[i][j]);	
			}
			txGmaxSprImg[i]=0;
		}
		for (int i = 0; i < tx.length; i++) {
			tx[i]=null;
		}
	}
	/**
	 * Empties the slots but keeps the cached frames, so later create calls reuse them without
	 * reloading.
	 */
	public void TX_NULL()
	{
		for (int i = 0; i < tx.length; i++) {
			if(tx[i]!=null)
			{
				tx[i]=null;
			}
		}
	}
	/**
	 * Draw pass for effects with a positive Fire_id, such as TX_DJ_BG, which draw themselves
	 * through onDrawX; effects with Fire_id 0 are left to the indexed overload.
	 */
	public void onDraw(Canvas g,Paint paint)
	{
		for (int i = 0; i < tx.length; i++) {
			if(tx[i]!=null)
			{
				if(tx[i].Fire_id>0)
				tx[i].onDrawX(g,paint);				
			}
		}
	}
	/**
	 * i must be a valid slot index. A TX_ROLE_ZD effect is drawn only on one side of
	 * Role.RolegetCollidesZD: with Role_mirror 1 only when its x is greater, otherwise only when
	 * its x is smaller.
	 */
	public void onDraw(Canvas g,int i,Paint paint)
	{
			if(tx[i]!=null)
			{
				if(tx[i].Fire_id==0)
					{
						if(tx[i].ID == 	TXManager.TX_ROLE_ZD)
						{
							if(Role.Role_mirror==1)
							{
								if(tx[i].x>Role.RolegetCollidesZD)
								tx[i].onDraw(g,paint);				
							}
							else
							{
								if(tx[i].x<Role.RolegetCollidesZD)
							    tx[i].onDraw(g,paint);				
							}
						}
						else
						{
							if(tx[i].Fire_id<=0)
							tx[i].onDraw(g,paint);				
						}
						
					}
			}
	}
	
	/**
	 * Each effect's own upData runs first, so the pickup test below uses the position it has just
	 * moved to.
	 */
	public void upData()
	{
		for (int i = 0; i < tx.length; i++) {
			if(tx[i]!=null)
			{
				tx[i].upData();
				// Pickups are not checked while MC.canvasIndex is Index_EQUT or Index_MENU.
				if(MC.canvasIndex== FullVar.Index_EQUT||MC.canvasIndex== FullVar.Index_MENU)
				{
			
				}
				else
				{
					// Only effects with ID TX_BG_DJ, which TX_DJ sets, are tested against
					// RoleManager's position. The sound plays once, because the effect is marked
					// dead below.
					if(tx[i].ID== TXManager.TX_BG_DJ )
					if(tx[i].isHit(RoleManager.x, RoleManager.y  ))
					{
						Gdata.sound_creat(27);
					
						// mapY holds the drop type that TX_DJ stored. Each branch also spawns a
						// kind-16 banner whose image name comes from create's x and y; for
						// example, if WEP_ZD_ID returns 3, type 0 calls addDJ(4) and loads
						// bg_dj_0_4.
						switch (tx[i].mapY) {
						case 0:
							FullVar.fullVar.equtMenu.addDJ(GameData.WEP_ZD_ID(tx[i].DJ_ID )+1);//直接添加武器
						    create(16,0, GameData.WEP_ZD_ID(tx[i].DJ_ID )+1 ,0);	
							// Picking up a type-0 drop ends it, so the live counter is decremented
							// here; TX_DJ itself decrements only when it times out and is not yet
							// dead.
							Random_ZD--;		
							break;
						case 1:
							// pack_fz[1] is both the entry count of pack row 1 and its next write
							// index, capped at DJMAX. When the row is full, banner bg_dj_2_0 is
							// shown and the effect is still removed.
							if(EqutMenu.pack_fz[1]<EqutMenu.DJMAX)
							{
							 	EqutMenu.packData[1][EqutMenu.pack_fz[1]]=tx[i].DJ_ID;
								EqutMenu.pack_fz[1]++;
								create(16,1,tx[i].DJ_ID,0);
							}
							else
							{
								create(16,2,0,0);//背包满了
							}
							break;

						case 2:
							// DJ_ID below 7 is added directly with a +1 offset; for example, DJ_ID
							// 3 calls addDJ(4). The 7 or 8 that TX_DJ rolls for type 2 goes to
							// pack row 0 instead.
							if(tx[i].DJ_ID<7)
							{
								FullVar.fullVar.equtMenu.addDJ(tx[i].DJ_ID+1);//直接添加武器
								create(16,0,  tx[i].DJ_ID+1 ,0);	
							}
							else
							{
								if(EqutMenu.pack_fz[0]<EqutMenu.DJMAX)
								{
								 	EqutMenu.packData[0][EqutMenu.pack_fz[0]]=tx[i].DJ_ID;
									EqutMenu.pack_fz[0]++;
									create(16,0,tx[i].DJ_ID,0);
								}
								else
								{
									create(16,2,0,0);//背包满了
								}
							}
							break;
						default:
							break;
						}
						// The effect is marked dead here and nulled at the end of this same
						// iteration.
						tx[i].deadState=true;
					}	
				}

				// On a touch while MC.canvasIndex is Index_EQUT or Index_MENU, this applies to an
				// effect with ID TX_EQUL_SM and Fire_id above 6, and only while RUST_ID is
				// nonzero. Resetting RUST_ID to 0 lets create kind 10 run again.
				if(FullVar.PENDOWN)
				if(MC.canvasIndex== FullVar.Index_EQUT||MC.canvasIndex== FullVar.Index_MENU)
				if(tx[i].Fire_id>6)
				if(EqutMenu.RUST_ID!=0x00)
				{
					if(tx[i].ID== TXManager.TX_EQUL_SM)
					{
						tx[i].sx=1.4;
						Gdata.sound_creat(20);
						tx[i].tx_sm_close=false;	
						EqutMenu.RUST_ID=0x00;
					}
				}	
				// Nulling the slot lets a later create call reuse it.
				if(tx[i].deadState)
				tx[i]=null;
			}
		}
	}
	/**
	 * 添加特效
	 * @param id
	 * @param x
	 * @param y
	 * @param _mapY
	 */
	public void create(int id, int x, int y, int _mapY) 
	{		
		// Only the first null slot is tried. The loop breaks after the switch even when id has no
		// case or its guard fails, and in that case nothing is created.
		for (int i=0;i<tx.length;i++) {
			if(tx[i]==null)
			{
		        switch (id) {	        
			        case 1:
			        {
			            getBitmapID(id-1, "danke_", 5);
			        	tx[i]=new TX_DK(im_tx[id-1],x,y,_mapY);
					}
		            break;         
			        case 2:
			        {
			            getBitmapID(id-1, "tx_zd_", 1);
			        	tx[i]=new TX_ZD(im_tx[id-1],x,y,_mapY);
			        }
		            break;    
			        case 3:
			        {
			        	// Kinds 3, 10 and 16 reload frame 0 on each call from a name built at run
			        	// time, releasing the previous bitmap first. Their loaded flag is never
			        	// set, so getBitmapID does not cover them.
			        	if(im_tx[id-1][0]!=null)
				        {
							Tools.closeimage(im_tx[id-1][0]);	
				        }
			        	im_tx[id-1][0] = Tools.createBitmapByStream("danjia_"+FullVar.PACK_WOOF[Role.Role_People]);
			        	tx[i]=new TX_DanJia(im_tx[id-1],x,y,_mapY);
			        }
		            break;    
			        case 4:
			        {
			        	if(GameData.MOUNT_TX)
			            {
					    }
			        }
		            break; 
			        case 19:
			        {
			            getBitmapID(id-1, "tx_shanguang_", 1);
			        	tx[i]=new TX_GUANG(im_tx[id-1],x,y);
			        }
		            break;     
			        case 24:
			        {
			            getBitmapID(id-1, "tx_xue_1_", 8);
			            tx[i]=new TX_XUE(im_tx[id-1],x,y,1,_mapY);
			        }
		            break;    
			        case 25:
			        {if(!GameData.MOUNT_XUEYE)
			           {
			            getBitmapID(id-1, "tx_xue_2_", 8);
			        	tx[i]=new TX_XUE(im_tx[id-1],x,y,3,_mapY);
			           }
			        }
		            break;  
			        case 23:
			        {
			            getBitmapID(id-1, "npc_tong_", 8);
			        	// TX_BOX's fourth parameter is its starting actionID, so here _mapY picks
			        	// the first frame. Kinds 17, 20, 29, 30 and 31 use the same class with
			        	// other frame sets.
			        	tx[i]=new TX_BOX(im_tx[id-1],x,y,_mapY);
			        }
		            break;    
			        case 9:
			        {
			            getBitmapID(id-1, "tx_xue_0_", 8);
			        	tx[i]=new TX_XUE(im_tx[id-1],x,y,0,_mapY);
			        }
		            break;  

			        case 26:
			        {
			            getBitmapID(id-1, "tx_xue_3_", 8);
			        	tx[i]=new TX_XUE(im_tx[id-1],x,y,3,_mapY);
			        }
		            break;
			        case 12:
			        {
			            getBitmapID(id-1, "chengtu_", 1);
			        	tx[i]=new TX_YAN(im_tx[id-1],x,y);
			        }
		            break;   
			        case 14:
			        {
			            getBitmapID(id-1, "tx_ball_0_", 12);
			        	tx[i]=new TX_LEI_BALL(im_tx[id-1],x,y,_mapY);
			        }
		            break;    
			        case 8:
			        {
			        	 if(!GameData.MOUNT_XUEYE)
			           {
				            getBitmapID(id-1, "tx_qiangshang_", 18);
				          	tx[i]=new TX_NPC_ONHIT(im_tx[id-1],x,y,_mapY);			        	 }
			        }
		            break;    
			        case 18:
			        {
			            getBitmapID(id-1, "tx_ball_1_", 12);
			        	tx[i]=new TX_LEI_BALL(im_tx[id-1],x,y,_mapY);
			        }
		            break; 
			        case 5:
			        {
			            getBitmapID(id-1, "dj_lei_", 4);
			        	tx[i]=new TX_LEI(im_tx[id-1],x,y,_mapY);
			        }
		            break; 		           
			        case 10://武器的锈迹
			        {
			        	// Runs only while RUST_ID is below 9 and then sets it to 9, so no second
			        	// one is made until upData resets RUST_ID. x and y pick the image; for
			        	// example, create(10,2,5,m) loads sm_2_5_0.
			        	if(EqutMenu.RUST_ID< 9)
			        	{
				           	EqutMenu.RUST_ID=9;
				        	if(im_tx[id-1][0]!=null)
					        {
								Tools.closeimage(im_tx[id-1][0]);	
					        }
				        	im_tx[id-1][0] = Tools.createBitmapByStream("sm_"+x+"_"+y+"_"+0);
				            tx[i]=new TX_SM(im_tx[id-1],_mapY);
				    		Gdata.sound_creat(18);		    		
			        	}
			        }
		            break; 
			        case 15:
			        {
			            getBitmapID(id-1, "tx_kx_", 1);
			        	tx[i]=new TX_KX(im_tx[id-1],x,y);
			        }
		            break;    	
			        case 16://DJ
			        {
			        	if(im_tx[id-1][0]!=null)
				        {
							Tools.closeimage(im_tx[id-1][0]);	
				        }
			        	// x and y only pick the banner image; for example, create(16,1,12,0) loads
			        	// bg_dj_1_12. TX_DJ_BG places itself from the image size.
			        	im_tx[id-1][0] = Tools.createBitmapByStream("bg_dj_"+ x+"_"+y);
			            tx[i]=new TX_DJ_BG(im_tx[id-1]);
			        }
		            break;  
			        case 17://箱子
			        {
			            getBitmapID(id-1, "npc_box_", 8);
			        	tx[i]=new TX_BOX(im_tx[id-1],x,y,_mapY);
			        }
		            break; 	 
			        case 20://BOOS的扔出的物体
			        {
			            getBitmapID(id-1, "tx_lei_sui_", 8);
			        	tx[i]=new TX_BOX(im_tx[id-1],x,y,_mapY);
			        }
		            break;    
			        case 28://类人
			        {
			            getBitmapID(id-1, "tf_role_", 7);
			        	tx[i]=new  TX_TF_ROLE(im_tx[id-1],x,y);
			        }
		            break;  		    
			        case 29:
			        {
			            getBitmapID(id-1, "npc_1_", 5);
			        	tx[i]=new TX_BOX(im_tx[id-1],x,y,_mapY);
			        }
		            break;   
			        case 30:
			        {
			            getBitmapID(id-1, "npc_2_", 5);
			        	tx[i]=new TX_BOX(im_tx[id-1],x,y,_mapY);
			        }
		            break;    
			        case 31:
			        {
			            getBitmapID(id-1, "npc_3_", 5);
			        	tx[i]=new TX_BOX(im_tx[id-1],x,y,_mapY);
			        }
		            break;  
			        case 33:
			        {
			            getBitmapID(id-1, "time_", 1);
			        	tx[i]=new TX_Sleep(im_tx[id-1],x,y,_mapY);
			        }
		            break;    
			        case 34:
			        {
			            getBitmapID(id-1, "head_", 1);
			        	tx[i]=new TX_HAND(im_tx[id-1],x,y,_mapY);
			        }
		            break;  
		            }
		            
				break;
			}
		}
	}
	/**
	 * Rolls drops at (_x,_y) independently for the entries PACK_WOOF[0] and PACK_WOOF[1], calling
	 * tm.create with id 22. In this manager's six-argument create, id 22 builds a TX_DJ whose mapY
	 * is the fourth argument and whose weapon id is the fifth.
	 */
	public void getDJ(int _x,int _y)
	{
		// Weapons whose ZD id is at or above ZD_SHOULEI_0 skip the ZD_SUM test and spawn drop type
		// 1 when math_random(0,20) returns 0.
		if(GameData.WEP_ZD_ID(FullVar.PACK_WOOF[0])   < GameData.ZD_SHOULEI_0)
		{
			// Column 6 of Role.imageData must be nonzero, and the division is an integer one:
			// ZD_SUM 25 over 20 gives 1, which passes. With fewer than two type-0 drops live, a
			// type-0 drop needs math_random(0,20) above 19; otherwise the drop type comes from
			// math_random(0,2).
			if(GameData.ZD_SUM[ GameData.WEP_ZD_ID(FullVar.PACK_WOOF[0])  ]/ Role.imageData[FullVar.PACK_WOOF[0]][6]<=1&&Random_ZD<2)
			{
			 	if(Tools.math_random(random, 0, 20)>19)
			 	{
			 		FullVar.fullVar.tm.create(22, _x, _y, 0, FullVar.PACK_WOOF[0], 0);
			 	}
			}
			else
			{
				if(Tools.math_random(random, 0, 40)==0)
				{
				 	FullVar.fullVar.tm.create(22, _x, _y, Tools.math_random(random, 0, 2), FullVar.PACK_WOOF[0], 0);
				}
			}
		}
		else
		{
		 	if(Tools.math_random(random, 0, 20)==0)
		 	{
		 		FullVar.fullVar.tm.create(22, _x, _y, 1, FullVar.PACK_WOOF[0], 0);
		 	}		
		}
		// The second entry repeats the same rolls, except that its fallback drop type is 2 instead
		// of 1.
		if(GameData.WEP_ZD_ID(FullVar.PACK_WOOF[1])   < GameData.ZD_SHOULEI_0)
		{
			if(GameData.ZD_SUM[ GameData.WEP_ZD_ID(FullVar.PACK_WOOF[1])  ]/ Role.imageData[FullVar.PACK_WOOF[1]][6]<=1&&Random_ZD<2)
			{
			 	if(Tools.math_random(random, 0, 20)>19)
			 	{
			 		FullVar.fullVar.tm.create(22, _x, _y, 0, FullVar.PACK_WOOF[1], 0);
			 	}
			}
			else
			{
				if(Tools.math_random(random, 0, 40)==0)
				{
				 	FullVar.fullVar.tm.create(22, _x, _y, Tools.math_random(random, 0, 2), FullVar.PACK_WOOF[1], 0);
				}
			}
		}
		else
		{
		 	if(Tools.math_random(random, 0, 20)==0)
		 	{
		 		FullVar.fullVar.tm.create(22, _x, _y, 2, FullVar.PACK_WOOF[1], 0);
		 	}		
		}
	}
	/**
	 * 添加特效
	 * @param id
	 * @param x
	 * @param y
	 * @param index
	 */
	public static int Random_ZD=0;
	/**
	 * Six-argument variant for kinds whose constructors take an extra index and state. It follows
	 * the same first-free-slot rule as the four-argument create.
	 */
	public void create(int id, int x, int y, int _mapY,int index,int state) 
	{		
		for (int i=0;i<tx.length;i++) {
			if(tx[i]==null)
			{
		        switch (id) {
			        case 7:
			        {
			            if(!GameData.MOUNT_XUEYE)
			            {
			            	getBitmapID(id-1, "tx_onHit_", 12);
				        	// index is TX_BALL_ROU's starting actionID, and state is its
				        	// direction: 1 or -1, or 0 for random.
				        	tx[i]=new TX_BALL_ROU(im_tx[id-1],x,y,_mapY,index,state);
				        }

			        }
		            break;    

			        case 22://DJ
			        {
			            getBitmapID(id-1, "bg_djbox_", 1);
			            // index is the weapon id, which TX_DJ converts into DJ_ID according to
			            // _mapY.
			            tx[i]=new TX_DJ(im_tx[id-1],x,y,_mapY,index);				               
			         }
		            break; 	
			        case 32:
			        {
			            getBitmapID(id-1, "dead_", 3);
			        	tx[i]=new TX_TOU(im_tx[id-1],x,y,index,state);
				     }
		            break;  

		            }
		            
				break;
			}
		}
	}
	/**
	 * Builds a burst of several effects chosen by id, with state as a direction sign for the
	 * offsets. For example, id 1 with state -1 at (200,400) and rise 100 places the kind-25 effect
	 * at (210,270) and the fragments at (190,260).
	 */
	public void TX_NPC_DEAD(int id, int x, int y, int _mapY,int state) 
	{	
		int rise=0;
        switch (id) {	        
        case 1:
        {          
        	rise = Tools.math_random(random, 60, 160);
        	Gdata.sound_creat(Tools.math_random(random, 10, 12));
        	create(25, x- state*10, y-rise- 30 , state);
        	// Fragments appear only when rise rolled above 80.
        	if(rise>80)
        	for (int i = 0; i < 3; i++) {
        		create(7, x+ state*10, y-rise- 40 , _mapY,Tools.math_random(random, 0, 3),state);
			}
        	
        }
        break;    
        case 2:
        {          
           	Gdata.sound_creat(37);
			create(24, x,  y-20, 1);
			for (int i = 0; i <4; i++)
			create(state+28, x,  y, i);  
			for (int i = 0; i < 4; i++)
        	create(7, x, y - 155, _mapY,Tools.math_random(random, 0, 3),0);
        }
        break;    
        case 3:
        {   
        	Gdata.sound_creat(37);
    		// The six-argument create receives state-1 as index and _mapY as state, building a
    		// TX_TOU. The kind-9 effect's y shifts by state*10.
    		create(32, x, y, 0, state-1,_mapY);
    		create(9, x, y- 140+ state*10, 0);
			for (int i = 0; i < 4; i++) {
				create(7, x, y-155, _mapY,Tools.math_random(random, 0, 3),0);  
			}
        }
        break;    
        }
	}
	/**获取图片
	 * @param id
	 * @param sprite_name
	 * @param Imagemax
	 */
	public void getBitmapID(int id,String sprite_name,int Imagemax)
	{
		// Loads Imagemax frames named sprite_name followed by the frame index (for example,
		// tx_xue_1_0 to tx_xue_1_7) only on a kind's first request. Later calls reuse the row
		// whatever name is passed, so each kind id must always come with the same name and count.
		if(txGmaxSprImg[id]==0x00)
		{
			txGmaxSprImg[id]++;	
		 	for (int j = 0; j < Imagemax; j++) {
	    		im_tx[id][j] = Tools.createBitmapByStream(sprite_name+j);
			}
		}
	}
}
