/*
 * Drives one melee enemy through a state machine run once per tick by upData. It walks toward the
 * role along x until close, then along y until close, switching back and forth; when Game_Index is
 * MO_TF it heads for the fixed point (1200, 440) instead if the role is out of range. Near its
 * target it attacks, doing damage while on frame 2, and a set yunState stuns it. When NPC_HP
 * reaches 0 it pays rewards, raises the combo and starts a death effect.
 */
package com.mm.collstg;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

public class NPC1 extends NPC
{

  int npcHight,dead_time;
  public final int HIT_AI = 1,HIT_ROLE = 0;
  public  final int HIT_WIDTH = 100,HIT_HIGHT = 50;
  public int NPC_HIT_DX;
  /**
   * One table per fs_id; rows 0, 1 and 2 serve NPC_Frame_Stop, NPC_Frame_Hit and NPC_Frame_Move,
   * and the values index im.
   */
  static int fsData[][][] =
  { {
      { 0, 1 },
      { 2, 3, 4, 5, 6, 7 }, { 8, 9, 10, 11, 10, 9 }

    }
  , {
      { 0, 1 },
      { 0, 2, 3, 4, 5, 6, 7, 8 }, { 9, 10, 11, 12, 13, 14, 15, 16 }

    }
  , {
      { 0, 1 },
      { 0, 2, 3, 4, 5, 6 }, { 0, 7, 8, 9, 10, 11, 12 }

    }
  };
  /**
   * Indexed by the current level divided by 10, so level 35 gives 100 HP; the 12 entries cover
   * levels 0 to 119.
   */
  int[] npc_hpData =
  { 25, 50, 75, 100, 145, 165, 200, 200, 200, 200, 200, 240 };

  int L_actionID;
  Random random;

  public NPC1(Bitmap im[], int x, int y, int _npcHight, int fs_id)
  {
    super(im, x, y, fsData[fs_id]);
    random = new Random();
    npcHight = _npcHight;
    cent_vy = 25;
    // Any npcHight other than the three NPCManager values leaves ID at 0, which plays no cry in
    // upData.
    switch (npcHight)
    {
    case NPCManager.NPC_1:
      ID = 1;
      break;
    case NPCManager.NPC_2:
      ID = 2;
      break;
    case NPCManager.NPC_3:
      ID = 3;
      break;
    }

    if (x > RoleManager.x)
    {
      mirro = -1;
    }
    else
    {
      mirro = 1;
    }

    setFrame(NPC_Frame_Stop, true);
    NPC_State = NPC_State_Stop;
    npc_t = Tools.math_random(random, 3, 10);
    NPC_HP = npc_hpData[GameData.LEVEL[GameData.Game_Index] / 10];
  }

  @Override
  public boolean isHit(int _x, int _y, int w, int h)
  {

    // The NPC's box starts npcHight above its foot point y, and the passed size is widened by 18
    // and deepened by npcHight.
    return Tools.isHit(x, y - npcHight, _x, _y, w + 18, npcHight + h);
  }

  @Override
  public boolean isHitDj(int _x, int _y, int w, int h)
  {
    return false;
  }

  @Override
  public void onDrawX(Canvas g,Paint paint)
  {
    // Maps x across the map width onto 227 px from 280 and y across 480 onto 23 px from 20: x at
    // half the map and y 240 give (393, 31); the red dot covers a white ring.
    Tools.drawCir(g, (int) (((float) x / GameData.MapLong) * 227) + 280, (int) (y / 480.0f * 23) + 30 - 10, 7, Color.WHITE, 255,paint);
    Tools.drawCir(g, (int) (((float) x / GameData.MapLong) * 227) + 280, (int) (y / 480.0f * 23) + 30 - 10, 5, Color.RED, 255,paint);
  }

  @Override
  public void upData(RoleManager roleM)
  {
    // Records the role's side: -1 when the NPC is at or right of the role, 1 otherwise.
    if (x >= RoleManager.x)
    {
      npc_onHit_mirror = -1;
    }
    else
    {
      npc_onHit_mirror = 1;
    }
    // Advances the animation and counts npc_t down one per call before any state decision.
    Update();
    npc_t -= 1;
    // Setting NPC_State to Dead below keeps this branch from paying out twice.
    if (NPC_HP <= 0 && NPC_State != NPC_State_Dead)
    {
      switch (GameData.Game_Index)
      {
      case GameData.MO_TIME:
        // By precedence only the JN_EXP term is multiplied: JN_EXP 2 with SIM_DOUBLE_EXP 1 adds
        // 2*50/10*2 = 20 on top of the random part.
        Role.L_EXP += Tools.math_random(random, 25, 50)
            + Role.JN_EXP * 50 / 10 * (SimMenu.SIM_DOUBLE_EXP + 1);
        Role.L_MONEY += Tools.math_random(random, 40, 65) * (SimMenu.SIM_DOUBLE_MONEY + 1);
        break;
      case GameData.MO_TF:
        Role.L_EXP += Tools.math_random(random, 15, 25)
            + Role.JN_EXP * 25 / 10 * (SimMenu.SIM_DOUBLE_EXP + 1);
        Role.L_MONEY += Tools.math_random(random, 22, 35) * (SimMenu.SIM_DOUBLE_MONEY + 1);
        break;
      case GameData.MO_HIT:
        Role.L_EXP += Tools.math_random(random, 10, 20)
            + Role.JN_EXP * 20 / 10 * (SimMenu.SIM_DOUBLE_EXP + 1);
        Role.L_MONEY += Tools.math_random(random, 15, 25) * (SimMenu.SIM_DOUBLE_MONEY + 1);
        break;
      }
      // Score uses the combo before it is raised: combo 3 adds 25 and leaves combo 4.
      Role.L_SCORE += ((Role.L_COMBO * 5) + 10);
      Role.L_COMBO++;
      Role.L_COMBO_TIME = 50;
      Role.L_KILLNPC++;
      // Every tenth kill of a combo raises OverMenu.ABCDS, capped at 20, and plays sound 39.
      if (Role.L_COMBO % 10 == 0)
      {
        if (Role.L_COMBO > 0 && Role.L_COMBO_TIME == 50)
        {
          if (OverMenu.ABCDS < 20)
          {
            OverMenu.ABCDS++;
          }
          Gdata.sound_creat(39);
        }
      }

      NPC_State = NPC_State_Dead;
      // Picks one of two death effects; deadState is set either way.
      if (Tools.math_random(random, 0, 3) > 1)
      {
        FullVar.fullVar.tm.TX_NPC_DEAD(3, x, y, mirro,ID);
        deadState = true;
      }
      else
      {
        FullVar.fullVar.tm.TX_NPC_DEAD(2, x, y - 50, y,ID);
        deadState = true;
      }
    }
    else if (NPC_HP > 0 && NPC_State != NPC_State_Dead && NPC_State != NPC_State_Yun)
    {
      // BG.NPC_SOUND is a cooldown read by every NPC1: a cry is tried only when it is 0, and
      // playing one sets it to 40.
      if (BG.NPC_SOUND == 0)
      {
        if (Tools.math_random(random, 0, 80) < 5)
        {
          switch (ID)
          {
          case 1:
            Gdata.sound_creat(Tools
                .math_random(random, 40, 41));
            break;
          case 2:
            Gdata.sound_creat(Tools
                .math_random(random, 42, 43));
            break;
          case 3:
            Gdata.sound_creat(Tools
                .math_random(random, 44, 45));
            break;
          }
          BG.NPC_SOUND = 40;
        }
      }
      if (NPC_State == NPC_State_Stop && npc_t <= 0)
      {
        setFrame(NPC_Frame_Move, true);
        NPC_State = NPC_State_getX;
      }

      // Checked each tick, so while the target stays in range npc_t is reset to 10 and the attack
      // goes on; it ends 10 ticks after the target leaves.
      if (Tools.isHit(x, y, RoleManager.x, RoleManager.y, HIT_WIDTH/2, 15))// 判断战斗
      {
        NPC_HIT_DX = HIT_ROLE;
        NPC_State = NPC_State_Hit;
        npc_t = 10;
      }
      else
      {
        // Under MO_TF the fixed point (1200, 440) can also be attacked, which lowers
        // GameData.TF_HP instead of the role's HP.
        if (GameData.Game_Index == GameData.MO_TF)
        {
          if (Tools.isHit(x, y, 1200, 440, HIT_WIDTH/2, 15))// 判断战斗
          {
            NPC_HIT_DX = HIT_AI;
            NPC_State = NPC_State_Hit;
            npc_t = 10;
          }
        }
      }

      if (NPC_State == NPC_State_Hit && npc_t <= 0)// 攻击结束后站立
      {

        setFrame(NPC_Frame_Stop, true);
        NPC_State = NPC_State_Stop;
        npc_t = Tools.math_random(random, 5, 15);
      }
    }
    // Checked before yunState, so a new stun request in the same tick restarts the 80-tick count.
    if (NPC_State == NPC_State_Yun && npc_t <= 0)// 晕倒
    {

      setFrame(NPC_Frame_Stop, true);
      NPC_State = NPC_State_Stop;
      npc_t = Tools.math_random(random, 5, 15);
    }
    if (yunState)// 晕倒
    {
      setFrame(NPC_Frame_Stop, true);
      NPC_State = NPC_State_Yun;
      npc_t = 80;
      yunState = false;
    }

    switch (NPC_State)
    {
    case NPC_State_Stop:
      SetDelay(80);
      if (actOver)// 动作完成则换下一动作
      {
        setFrame(NPC_Frame_Stop, true);
      }
      break;
    case NPC_State_getX:
      SetDelay(80);
      if (actOver)// 动作完成则换下一动作
      {
        setFrame(NPC_Frame_Move, true);
      }
      // Under MO_TF the NPC chases the role only inside a 300 by 480 range; otherwise it walks
      // toward x 1200.
      if (GameData.Game_Index == GameData.MO_TF)
      {
        if (Tools.isHit(x, y, RoleManager.x, RoleManager.y, 300, 480))// 攻击意识
        {
          if (x > RoleManager.x)
          {
            x -= NPC_SPEED;
            mirro = -1;
          }
          else
          {
            x += NPC_SPEED;
            mirro = 1;
          }
          if (Tools.isHit(x, y, RoleManager.x, RoleManager.y, HIT_WIDTH, 480))// 接近敌人
          {

            NPC_State = NPC_State_getY;
          }
        }
        else
        {
          if (x > 1200)
          {
            x -= NPC_SPEED;
            mirro = -1;
          }
          else
          {
            x += NPC_SPEED;
            mirro = 1;
          }
          if (Tools.isHit(x, y, 1200, 440, HIT_WIDTH, 480))// 接近敌人
          {
            NPC_State = NPC_State_getY;
          }
        }
      }
      else
      {
        if (x > RoleManager.x)
        {
          x -= NPC_SPEED;
          mirro = -1;
        }
        else
        {
          x += NPC_SPEED;
          mirro = 1;
        }
        if (Tools.isHit(x, y, RoleManager.x, RoleManager.y, HIT_WIDTH, 480))// 接近敌人
        {

          NPC_State = NPC_State_getY;
        }
      }
      break;
    case NPC_State_getY:
      SetDelay(80);
      if (actOver)// 动作完成则换下一动作
      {
        setFrame(NPC_Frame_Move, true);
      }
      if (GameData.Game_Index == GameData.MO_TF)
      {
        if (Tools.isHit(x, y, RoleManager.x, RoleManager.y, 300, 480))// 攻击意识
        {
          if (x > RoleManager.x)
          {
            mirro = -1;
          }
          else
          {
            mirro = 1;
          }
          if (y > RoleManager.y)
          {
            y -= NPC_SPEED;
          }
          else
          {
            y += NPC_SPEED;
          }

          // The 800 by 50 range is wide but shallow, so the NPC returns to getX once the y gap is
          // small.
          if (Tools.isHit(x, y, RoleManager.x, RoleManager.y, HIT_WIDTH*8, HIT_HIGHT))// 接近敌人
          {
            NPC_State = NPC_State_getX;
          }
        }
        else
        {
          if (x > 1200)
          {
            mirro = -1;
          }
          else
          {
            mirro = 1;
          }
          if (y > 440)
          {
            y -= NPC_SPEED;
          }
          else
          {
            y += NPC_SPEED;
          }

          if (Tools.isHit(x, y, 1200, 440, HIT_WIDTH*8, HIT_HIGHT))// 接近敌人
          {
            NPC_State = NPC_State_getX;
          }
        }
      }
      else
      {
        if (x > RoleManager.x)
        {
          mirro = -1;
        }
        else
        {
          mirro = 1;
        }
        if (y > RoleManager.y)
        {
          y -= NPC_SPEED;
        }
        else
        {
          y += NPC_SPEED;
        }

        if (Tools.isHit(x, y, RoleManager.x, RoleManager.y, HIT_WIDTH*8, HIT_HIGHT))// 接近敌人
        {
          NPC_State = NPC_State_getX;
        }
      }
      break;
    case NPC_State_Hit:// 攻击
      SetDelay(40);

      // Damage lands on every call while fi is 2, not once per frame change: the role loses 4 -
      // 2*SIM_DOUBLE_HP, so 4, or 2 with SIM_DOUBLE_HP 1; sound 38 plays only while BG.onHit_alph
      // is 0 or less.
      if (fi == 2)// 跑到打人帧
      {
        if (NPC_HIT_DX == HIT_ROLE)
        {
          if (BG.onHit_alph <= 0)
          {

            Gdata.sound_creat(38);
          }
          FullVar.fullVar.bg.creatRoleonHit(RoleManager.x, RoleManager.y, RoleManager.y, mirro);
          GameData.Role_HP -= (4 - SimMenu.SIM_DOUBLE_HP * 2);
        }
        if (NPC_HIT_DX == HIT_AI)
        {
          Gdata.sound_creat(Tools.math_random(random, 13, 16));
          GameData.TF_HP -= 3;
        }
      }
      // Entering Hit does not change the animation; the hit frames start only after the current
      // action ends.
      if (actOver)// 动作完成则换下一动作
      {
        setFrame(NPC_Frame_Hit, true);
      }
      break;
      
    case NPC_State_Yun:// 晕倒
      // A stunned NPC neither moves nor attacks, since Yun skips the alive branch; it loops the
      // standing frames until npc_t runs out.
      if (actOver)// 动作完成则换下一动作
      {
        setFrame(NPC_Frame_Stop, true);
      }
      break;
    }
  }
}
