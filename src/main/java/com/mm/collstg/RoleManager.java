/*
 * Holds two roles that share one position and sends drawing, updates and touch input to whichever
 * one Role.Role_People selects, so switching keeps the player in place. It also draws a glow
 * effect that creatGuangTX arms for one update, placed relative to the camera offset MC.CX/MC.CY.
 */
package com.mm.collstg;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Random;

public class RoleManager {
	Bitmap im_guang[] = new Bitmap[9];
	int random_guang;
	int random_guang1;
	
	int creatTx_t;
	int glowX;
	int glowY;
	
	int glowX1;
	int glowY1;
	
	
	public Role0 role0;
	public Role1 role1;
	
	public RoleManager(){
		for(int i=0;i<im_guang.length;i++){
			im_guang[i] = Tools.createBitmapByStream("qiang_guang_"+i);
		}
		// The static x and y passed here are overwritten on the next lines, which put both roles
		// at 1000, 420.
		role0 = new Role0(FullVar.PACK_WOOF[0], x, y);
		role1 = new Role1(FullVar.PACK_WOOF[1], x, y);
		role1.x = role0.x = x = 1000;
		role1.y = role0.y = y = 420;
		MC.CX = 700;
	}
	
	public void closeBitmap(){
		for(int i=0;i<im_guang.length;i++){
			Tools.closeimage(im_guang[i]);
		}
	}
	
	public void onDraw(Canvas g ,Paint p){
		if(Role.Role_People==0){
			role0.Role_onDraw(g, p);
		}else{
			role1.Role_onDraw(g, p);
		}
		if(creatTx_t>0){
			Tools.drawImageME(g, im_guang[random_guang],
					glowX-15-MC.CX,
					glowY-im_guang[random_guang].getHeight()/2-MC.CY,
					Role.Role_mirror,p);
			// The second glow shows only while the first is active and creatGuangTX1 has set a
			// nonzero x.
			if(glowX1!=0){
				Tools.drawImageME(g, im_guang[random_guang1],
						glowX1-15-MC.CX,
						glowY1-im_guang[random_guang1].getHeight()/2-MC.CY,
						Role.Role_mirror,p);
			}
			Tools.drawImageME(g, im_guang[8],
					glowX-im_guang[8].getWidth()/2-MC.CX, 
					glowY-im_guang[8].getHeight()/2-MC.CY,p);
		}
	}
	
	public void creatGuangTX(int _x,int _y) {
		glowX = _x;
		glowY = _y;
		// Lasts until the next upData, which counts it down to 0 and clears both glow positions.
		creatTx_t=1;
		random_guang = Tools.math_random(random, 0, 7);
	}
	public void creatGuangTX1(int _x,int _y) {
		glowX1 = _x;
		glowY1 = _y;
		random_guang1 = Tools.math_random(random, 0, 7);
	}
	
	 Random random = new Random();
	 
	public static int x;
	public static int y;
	
	public void upData(FullVar fv){
		 --creatTx_t;
		 if(creatTx_t<=0){
			 creatTx_t = 0;
			 glowX1 = 0;
			 glowX = 0;
		 }
		if(Role.Role_People==0){
			// The idle role copies the active one's position before the update, so the statics x
			// and y hold the position from before this frame's move.
			role1.x = role0.x;
			role1.y = role0.y;
			x = role1.x;
			y = role1.y;
			role0.upData(fv.tm, fv.pent, fv.nm);
		}else{
			role0.x = role1.x;
			role0.y = role1.y;
			x = role0.x;
			y = role0.y;
			role1.upData(fv.tm, fv.pent, fv.nm);
		}
	}
	
	public void penMove(Pent pent){
		if(Role.Role_People==0){
			role0.penMove(pent);
		}else{
			role1.penMove(pent);
		}
	}
	
	public void penDown(Pent pent){
		if(Role.Role_People==0){
			role0.penDonw(pent);
		}else{
			role1.penDonw(pent);
		}
	}
	public void penUp(Pent pent){
		if(Role.Role_People==0){
			role0.penUp(pent);
		}else{
			role1.penUp(pent);
		}
	}
}
