/*
 * Breakable item NPC with HP 3 and two variants chosen by dj_state. It draws no overlay, has an
 * enlarged hit box and, once HP is gone, spawns effects and a drop and sets deadState so
 * NPCManager removes it.
 */
package com.mm.collstg;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class NPC_DJ extends NPC{
	/*
	 * 攻击及被攻击区域数据
	 */
	static int[][] fsData	=	{{0}};
	int dj_state;
	
	public NPC_DJ(Bitmap[] im_a, int _x, int _y,int _dj_state) {
		super(im_a, _x, _y, fsData);
		cent_vy	=	25;
		dj_state	=	_dj_state;
		ID			=	NPCManager.NPC_DJ;
		NPC_HP		=	3;
	}
	@Override
	public void onDrawX(Canvas canvas, Paint paint) {
		
	}
	@Override
	public boolean isHit(int _x, int _y, int w, int h) {
		// The box is raised 80 and grown by 50 and 80, so a 200 by 2 bullet test becomes 250 by
		// 82.
		return Tools.isHit(x, y-80, _x, _y, w+50, h+80);
	}
	@Override
	public void upData(RoleManager roleM) {
		// Facing follows the player's x, so NPCManager's bullet test, which compares this value
		// with the player's mirror, depends on which side the player stands.
		if(x>=RoleManager.x){
			npc_onHit_mirror=-1;
		}else {
			npc_onHit_mirror=1;
		}

		if(NPC_HP<=0){
			// Variant 0 spawns eight of effect 17, one per index 0..7; variant 1 spawns effect 14
			// and then eight of effect 23.
			if (dj_state==0) {
				for(int i=0;i<8;i++){
					FullVar.fullVar.tm.create(17, x, y,i);
				}
			}else if (dj_state==1) {
				FullVar.fullVar.tm.create(14, x, y,20);
				for(int i=0;i<8;i++){
					FullVar.fullVar.tm.create(23, x, y,i);
				}
			}
			FullVar.fullVar.tm.getDJ(x, y);
			deadState	= true;
		}
	}
	@Override
	public boolean isHitDj(int _x, int _y, int w, int h) {
		return Tools.isHit(x, y-20, _x, _y, w+50, h+20);
	}
}
