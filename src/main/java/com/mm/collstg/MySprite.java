/*
 * Keeps a frame-animated sprite: fs maps an action row and frame index to a bitmap in im, Update
 * advances fi on a time step, and paint draws the current frame relative to a camera point.
 * Callers choose an action with setFrame, call Update each tick and then onDraw or paint.
 * nextFream stops at the end of an action and sets actOver, so looping or moving on is left to the
 * caller through setFrame.
 */
package com.mm.collstg;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class MySprite
{

  // x ,y ---坐标
  // im ----图
  // fs[][] -----帧信息
  // fi ---当前帧
  // pd[][] -----帧的扩展信息
  // actOver -----判断当前动作是否完成
  // mirro = 1正向
  // mirro = -1逆向
  // alph 透明度, 255 时不绘制
  // delay 播放速度
  // setFrame(i, x)----------换帧的方法
  public int x,y,w,h;
  /**
   * Indexed as fs[actionID][fi]; each value picks a bitmap in im, or a row of fd when fd is set.
   */
  public int fs[][];
  /**
   * A row of fd holds groups of four ints: bitmap index, x offset, y offset and a fourth value
   * that paint does not read.
   */
  public int fd[][], pd[][], td[][];
  public int fi, mirro;
  public int z,actionID,delay,roat;
  public boolean actOver;
  public int center_id;
  public double sx;
  public Bitmap im[];
  /**
   * 0 draws fully opaque and 255 skips drawing in onDraw; the Paint alpha used is 255 - alph.
   */
  public int alph;
  public int cent_vy;
  public int lastUpdateTime;

  public MySprite(int _x, int _y, Bitmap _im[], int _fs[][], int _center_id)
  {
    x = _x;
    y = _y;
    fs = _fs;
    mirro = 1;
    center_id = _center_id;
    im = _im;
    sx = 1;
    cent_vy = 0;
    roat = 0;
    // Masked to a non-negative int so it matches the time passed to Update(int); the first frame
    // change comes one full interval after construction.
    lastUpdateTime = (int)(System.currentTimeMillis() & 0x7fffffff);
  }

  // ==============================绘制方法
  public void onDraw(Canvas g,Paint paint)
  {
    // 显示正在动的图
    if (Tools.inScreen(x, y, 200, 200))// 判断区域内
    {
      if (alph != 255)// 判断透明度
      {
        paint.setAlpha(255 - alph);

        // 绘制角色
        paint(g,paint,MC.CX, MC.CY);
      }
    }
  }

  public void paint(Canvas g,Paint paint, int cx,int cy)
  {
    if (mirro == -1)// 图片反向
    {
      if (fd!=null)// 判断是否有帧扩展信息
      {
        for (int i = 0; i < fd[fs[actionID][fi]].length / 4; i++)
        {
          // Mirrored parts measure dx leftward from x, so a 30 px wide part with dx 10 starts 40
          // px left of x - cx.
          Tools.paintMirrorImage(g, im[fd[fs[actionID][fi]][i * 4]], x - cx
              - (im[fd[fs[actionID][fi]][i * 4]].getWidth() + fd[fs[actionID][fi]][i * 4 + 1]), z
              + y - cy + fd[fs[actionID][fi]][i * 4 + 2], paint);
        }
      }
      else
      {
        if (sx != 0)// 横向绘制有效
        {
          switch (center_id)
          {
          case 0:
            Tools.drawRoScImage_S(g, im[fs[actionID][fi]], x - cx, y + z - cy, roat, -sx, sx,
                im[fs[actionID][fi]].getWidth() / 2, im[fs[actionID][fi]].getHeight() / 2, paint);
            break;
          case 1:

              Tools.drawRoScImage_S(g, im[fs[actionID][fi]], x - cx - im[fs[actionID][fi]].getWidth() / 2,
                  y + z - cy - im[fs[actionID][fi]].getHeight() / 2, roat, -sx, sx,
                  im[fs[actionID][fi]].getWidth() / 2, im[fs[actionID][fi]].getHeight() / 2, paint);
            break;
          case 2:
            // Anchor 2 puts x, y at the bottom centre, moved down by cent_vy: a 40x60 image at x
            // 100, y 200, z 0, cent_vy 25 and camera 0,0 is placed from (80, 165).
            Tools.drawRoScImage_S(g, im[fs[actionID][fi]], x - cx - im[fs[actionID][fi]].getWidth() / 2,
                y + z - cy - im[fs[actionID][fi]].getHeight() + cent_vy, roat, -sx, sx,
                im[fs[actionID][fi]].getWidth() / 2, im[fs[actionID][fi]].getHeight() / 2, paint);
            break;
          case 3:
            // Mirrored, anchor 3 puts the right edge at x; unmirrored, it puts the left edge
            // there.
            Tools.drawRoScImage_S(g, im[fs[actionID][fi]], x - cx - im[fs[actionID][fi]].getWidth(),
                y + z - cy - im[fs[actionID][fi]].getHeight() / 2, roat, -sx, sx,
                im[fs[actionID][fi]].getWidth() / 2, im[fs[actionID][fi]].getHeight() / 2, paint);
            break;
          }
        }
      }
    }
    else
    {
      if (fd != null)
      {
        for (int i = 0; i < fd[fs[actionID][fi]].length / 4; i++)
        {
          g.drawBitmap(im[fd[fs[actionID][fi]][i * 4]], x - cx + fd[fs[actionID][fi]][i * 4 + 1], z
              + y - cy + fd[fs[actionID][fi]][i * 4 + 2], paint);
        }
      }
      else
      {
        if (sx != 0)
        {
          switch (center_id)
          {
          case 0:
            Tools.drawRoScImage_S(g, im[fs[actionID][fi]], x - cx, y + z - cy, roat, sx, sx, im[fs[actionID][fi]]
                .getWidth() / 2, im[fs[actionID][fi]].getHeight() / 2, paint);
            break;
          case 1:
            Tools.drawRoScImage_S(g, im[fs[actionID][fi]], x - cx - im[fs[actionID][fi]].getWidth() / 2,
                y + z - cy - im[fs[actionID][fi]].getHeight() / 2, roat, sx, sx,
                im[fs[actionID][fi]].getWidth() / 2, im[fs[actionID][fi]].getHeight() / 2, paint);
            break;
          case 2:
            Tools.drawRoScImage_S(g, im[fs[actionID][fi]], x - cx - im[fs[actionID][fi]].getWidth() / 2,
                y + z - cy - im[fs[actionID][fi]].getHeight() + cent_vy, roat, sx, sx,
                im[fs[actionID][fi]].getWidth() / 2, im[fs[actionID][fi]].getHeight() / 2, paint);
            break;
          case 3:
            Tools.drawRoScImage_S(g, im[fs[actionID][fi]], x - cx, y + z - cy
                - im[fs[actionID][fi]].getHeight() / 2, roat, sx, sx, im[fs[actionID][fi]]
                .getWidth() / 2, im[fs[actionID][fi]].getHeight() / 2, paint);
            break;
          }
        }
      }
    }
    // Leaves the caller's Paint at full opacity after onDraw changed its alpha.
    paint.setAlpha(255);
  }

  public void Update()
  {
    Update((int) (System.currentTimeMillis() & 0x7fffffff));
  }

  // 更新

  public void Update(int nowTime)
  {
    // The step is delay + 40 ms, so the default delay 0 gives 40 ms a frame and delay 80 gives 120
    // ms; an early call leaves fi and lastUpdateTime unchanged.
    if (nowTime - lastUpdateTime >= delay + 40)
    {
      nextFream();
      lastUpdateTime = nowTime;
    }
  }

  public void SetDelay(int _delay)
  {
    delay = _delay;
  }

  // 播放下一帧
  public void nextFream()
  {
    // Once an action has finished, fi stays at 0 until setFrame starts a new one.
    if (actOver)
    {
      
    }
    else
    {
      fi++;
      // Example: a two-frame action goes 0, 1, then back to 0 with actOver set.
      if (fi >= fs[actionID].length)// 循环换帧
      {
        fi = 0;
        actOver = true;
      }
    }

  }

  // 换帧
  public boolean setFrame(int _actionID, boolean mustChange)// 改变动作
  {
    boolean changeSuccess = false;
    // Reselecting the playing action is ignored unless it has finished or mustChange is true; an
    // accepted change restarts at frame 0 and returns true.
    if (_actionID != actionID || actOver || mustChange)
    {
      actionID = _actionID;
      changeSuccess = true;
      actOver = false;
      fi = 0;

    }
    return changeSuccess;
  }
}
