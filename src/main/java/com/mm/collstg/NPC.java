/*
 * Abstract base for enemies built on MySprite with anchor 2, so x, y is the bottom centre of the
 * frame. Subclasses supply the per-tick update, a second draw pass and hit tests, and keep their
 * behaviour in NPC_State with npc_t as a countdown. The NPC_Frame constants are fs row indices
 * passed to setFrame.
 */
package com.mm.collstg;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public abstract class NPC extends MySprite
{

  public NPC(Bitmap im[], int x, int y, int fs[][])
  {
    super(x, y, im, fs, 2);
  }

  public abstract void upData(RoleManager roleM);

  public abstract void onDrawX(Canvas g,Paint paint);

  public abstract boolean isHit(int x, int y, int w, int h);

  public abstract boolean isHitDj(int x, int y, int w, int h);

  public int ID;
  public final static int NPC_SPEED = 4;
  /**
   * Flags set from outside; NPC1 turns yunState into an 80-tick stun and sets deadState when it
   * dies.
   */
  public boolean deadState,yunState;
  public final static int NPC_State_Stop = 0;// 各种状态
  public final static int NPC_State_getX = 1;
  public final static int NPC_State_getY = 2;
  public final static int NPC_State_setX = 3;
  public final static int NPC_State_setY = 4;
  public final static int NPC_State_Hit = 5;
  public final static int NPC_State_onHit = 6;
  public int NPC_State, npc_t, NPC_HP, npc_onHit_mirror;
  public final static int NPC_State_Dead = 7;
  public final static int NPC_State_Yun = 8;

  public final static int NPC_Frame_Stop = 0;// 各种帧状态
  public final static int NPC_Frame_Hit = 1;
  public final static int NPC_Frame_Move = 2;
  public final static int NPC_Frame_Dead1 = 3;
  public final static int NPC_Frame_Dead2 = 4;
  public final static int NPC_Frame_Dead3 = 5;
  public final static int NPC_Frame_Dead4 = 6;
  public final static int NPC_Frame_Dead5 = 7;
}
