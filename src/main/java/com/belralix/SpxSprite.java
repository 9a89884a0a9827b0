/*
 * Animated sprite over SpriteX data: it keeps the current action index, the sequence position fi,
 * transform, scale and position, and asks spx to draw that frame. Frames advance either through
 * timed Update calls, which go through nextFream and stop at the action's end by setting actOver,
 * or through NextFrame and PrevFrame, which wrap around. setFrame restarts an action, and it is
 * the only call here that clears actOver. Play, Pause and Stop keep timing state, and several
 * calls report to an optional listener filtered by eventMask bits. Collision rectangles are
 * rebuilt on each call from frame or action data, transformed, scaled and moved to the sprite
 * position.
 */
package com.belralix;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.mm.collstg.MC;
import com.mm.collstg.Tools;

public class SpxSprite
{
	public int x;
	public int y;
	public int z;
	/**
	 * Zoom factor read by SpxTilePatch.DrawPatch on its unscaled path; any value other than 1
	 * rescales the whole bitmap and multiplies source and destination coordinates.
	 */
	public float sx = 1;


	SpriteX spx;


	/**
	 * Position within the current action's frameSequences, not a frame index;
	 * GetSequenceFrameIndex maps it to an entry of spx.frames.
	 */
	public int fi;
	public int actionID = 0;
	public int roat;
	/**
	 * 1 makes nextFream select SPX_NONE; any other value selects SPX_MIRROR.
	 */
	public int mirro = 1;
	public int alph = 0;

	/**
	 * Set by nextFream when the action runs past its last entry; fi then stays at 0 until setFrame
	 * restarts the action.
	 */
	public boolean actOver;

	/**
	 * Restarts at frame 0 only if the action changes, the current one has finished, or mustChange
	 * forces it. Returns true when it restarted.
	 */
	public boolean setFrame(int id, boolean mustChange) {
		if (id != actionID || actOver || mustChange) {
			actionID = id;
			actOver = false;
			fi = 0;
			return true;
		}
		return false;
	}

	/**
	 * Same rule as the other setFrame, but restarts at the given sequence position instead of 0,
	 * with loss acting as mustChange.
	 */
	public boolean setFrame(int id, boolean loss, int fi) {
		if (id != actionID || actOver || loss) {
			actionID = id;
			actOver = false;
			this.fi = fi;
			return true;
		}
		return false;
	}

	/**
	 * Plays an action once: with 4 entries, fi 3 becomes 0 and actOver turns true, after which
	 * later calls leave fi alone. The transform is set from mirro on every call, so an earlier
	 * SetTransform value is replaced here.
	 */
	public void nextFream() {
		if (mirro == 1) {
			this.SetTransform(SpxTilePatch.SPX_NONE);
		} else {
			this.SetTransform(SpxTilePatch.SPX_MIRROR);
		}
		if (!actOver) {
			fi++;
			if (fi >= FrameMax()) {
				fi = 0;
				actOver = true;
			}
		}
	}

	public int FrameMax() {
		return spx.actions[actionID].frameSequences.length;
	}


	/**
	 * Action data is loaded first because SPX3.LoadSpriteXImage fills images into that spx. 10000
	 * is the scale value DrawPatch treats as unscaled, and the listener is still null, so
	 * SetPosition fires no event.
	 */
	public SpxSprite(String ActionsData, String FramesData, int X, int Y,
			int imageIds[]) {

		spx = SpriteX.LoadSpriteX(ActionsData);

		SPX3.LoadSpriteXImage(spx, FramesData, imageIds);

		SetPosition(X, Y);
		roat = 0;
		sx = 1;
		this.mirro = 1;

		scaleY = 10000;
		scaleX = 10000;

		playCount = 1;

		visible = true;

	}


	public Bitmap SetBitmapFromID(int id, Bitmap bt) {
		int index = spx.GetBitmapIndex(id);
		if (index == -1) {
			return null;
		}

		return SetBitmapFromIndex(index, bt);
	}

	/**
	 * The images array is created on first use with one slot per imageIDTable entry; returns the
	 * replaced bitmap, or null when the index is out of range or the slot was empty.
	 */
	public Bitmap SetBitmapFromIndex(int index, Bitmap bt) {
		Bitmap previous = null;

		if (index >= 0 && index < spx.imageIDTable.length) {
			if (images == null) {
				images = new Bitmap[spx.imageIDTable.length];
			}

			previous = images[index];
			images[index] = bt;
		}

		return previous;
	}

	public Bitmap GetBitmapFromID(int id) {
		int index = spx.GetBitmapIndex(id);
		if (index == -1 || images == null) {
			return null;
		}

		return images[index];
	}

	public Bitmap GetBitmapFromIndex(int index) {
		if (images != null && index >= 0 && index < images.length) {
			return images[index];
		}

		return null;
	}

	public SpriteX GetSpriteX() {
		return spx;
	}

	public void SetListener(SpxSpriteListener listener) {
		SetListener(listener, -1);
	}

	/**
	 * eventMask bits choose the events that reach the listener: 1 play, 2 pause, 4 stop, 8
	 * previous, 16 next, 32 moved, 64 visibility, 128 before draw, 256 after draw; -1 sets every
	 * bit.
	 */
	public void SetListener(SpxSpriteListener listener, int eventMask) {
		this.listener = listener;
		this.eventMask = eventMask;
	}

	public int GetFlagBits() {

		return spx.frames[GetSequenceFrameIndex()].flagBits;
	}

	/**
	 * Changes the action without resetting fi or actOver, unlike setFrame, so fi must still fit
	 * the new action's sequence.
	 */
	public void SetActionFromIndex(int index) {
		
		if (index >= 0 && index < spx.actionIDTable.length) {
			this.actionID = index;
		}

	}

	public void SetActionFromID(int id) {

		int index = GetActionIndex(id);
		if (index == -1) {
			return;
		}

		this.actionID = index;
	}

	public int GetActionCount() {
		return spx.actionIDTable.length;
	}

	public int GetActionID(int index) {

		if (index >= 0 && index < spx.actionIDTable.length) {
			return spx.actionIDTable[index];
		}

		return -1;
	}

	/**
	 * Linear search that returns the first index whose id matches, or -1.
	 */
	public int GetActionIndex(int id) {

		for (int i = 0; i < spx.actionIDTable.length; i++) {
			if (spx.actionIDTable[i] == id) {
				return i;
			}
		}

		return -1;
	}


	public int GetSequenceCount() {
		return spx.actions[actionID].frameSequences.length;
	}

	public int GetSequenceIndex() {
		return fi;
	}

	public int GetSequenceFrameIndex() {
		return spx.actions[actionID].frameSequences[fi];
	}

	public void SetSequenceIndex(int index) {
		if (index >= 0 && index < spx.actions[actionID].frameSequences.length) {
			fi = index;
		}
	}

	/**
	 * Wraps instead of stopping: with 4 entries, fi 3 becomes 0, and actOver is left untouched.
	 */
	public void NextFrame() {
		fi = (fi + 1) % GetSequenceCount();
		if ((listener != null) && ((eventMask & 0x10) != 0)) {
			listener.SpriteEvent(this, null,
					16);
		}
	}

	/**
	 * fi 0 wraps to the last entry.
	 */
	public void PrevFrame() {
		if (fi == 0) {
			fi = GetSequenceCount() - 1;
		} else {
			fi--;
		}
		if ((listener != null)
				&& ((eventMask & 8) != 0)) {
			listener.SpriteEvent(this, null,
					8);
		}
	}


	public void SetDelay(int delay) {
		this.delay = delay;
	}

	public int GetDelay() {
		return this.delay;
	}

	public int GetSequenceDelay() {
		SpxAction act = spx.actions[actionID];

		// mode 1: every frame adds its own delay
		if (act.mode == 1) {
			return delay + act.frameDelays[fi];
		} else {
			return delay;
		}
	}

	public void onDraw(Canvas g, Paint paint)
	{
		// Draws only when Tools.inScreen accepts the position with a 200 by 200 area; z is added
		// to y, and MC.CX and MC.CY are subtracted.
		if(Tools.inScreen(x, y, 200, 200))
		{
			Draw(g,x-MC.CX, y+z-MC.CY, paint);
		}
		
	}
	
	/**
	 * The before-draw event fires even for an invisible sprite; the after-draw event fires only
	 * once the frame was drawn.
	 */
	public void Draw(Canvas g, int x, int y, Paint paint) {
			
		
		if ((listener != null) && ((eventMask & 0x80) != 0)) {
			listener.SpriteEvent(this, g, 128);
		}

		if (this.visible == false) {
			return;
		}
		spx.DrawFrame(this, g, images, x, y, actionID, fi, paint);

		if ((listener != null) && ((eventMask & 0x100) != 0)) {
			listener.SpriteEvent(this, g, 256);
		}
	}

	public void SetVisible(boolean b) {
		visible = b;

		if ((listener != null)
				&& ((eventMask & 0x40) != 0)) {
			listener.SpriteEvent(this, null,
					64);
		}
	}

	public boolean IsVisible() {
		return visible;
	}

	public void SetPosition(int X, int Y) {
		x = X;
		y = Y;

		if ((listener != null)
				&& ((eventMask & 0x20) != 0)) {
			listener.SpriteEvent(this, null, 32);
		}
	}

	public void Move(int dx, int dy) {
		x += dx;
		y += dy;

		if ((listener != null)
				&& ((eventMask & 0x20) != 0)) {
			listener.SpriteEvent(this, null, 32);
		}
	}

	public int GetX() {
		return x;
	}

	public int GetY() {
		return y;
	}

	/**
	 * Transformed about the sprite origin before translating, like the collide rects, but never
	 * scaled.
	 */
	public SpxRect GetFrameRect() {
		SpxRect r = new SpxRect(spx.frames[GetSequenceFrameIndex()].rect);
		r.Transform(transform);
		r.Translate(x, y);
		return r;
	}

	int angle;

	public void SetAngle(int ang) {
		// Java's remainder keeps the sign, so 450 becomes 90 and -30 stays -30.
		angle = ang % 360;

	}

	public int GetAngle() {
		return angle;
	}

	int scaleX;
	int scaleY;

	public void SetScale(int sx, int sy) {
		scaleX = sx;
		scaleY = sy;
	}

	public int GetScaleX() {
		return scaleX;
	}

	public int GetScaleY() {
		return scaleY;
	}

	int transform;

	public void SetTransform(int t) {
		transform = t;
	}

	public int GetTransform() {
		return transform;
	}

	/**
	 * Each rotate or mirror call replaces transform with an entry from the current transform's row
	 * of SPX3.SPX_ROTATE_TABLE.
	 */
	public void Rotate90D() {
		this.transform = SPX3.SPX_ROTATE_TABLE[transform][1];
	}

	public void Rotate90A() {
		this.transform = SPX3.SPX_ROTATE_TABLE[transform][0];
	}

	public void MirrorH() {
		this.transform = SPX3.SPX_ROTATE_TABLE[transform][2];
	}

	public void MirrorV() {
		this.transform = SPX3.SPX_ROTATE_TABLE[transform][3];
	}


	/**
	 * Ignored while playing; Stop resets the count to 1.
	 */
	public void SetPlayCount(int count) {
		if (!playing) {
			playCount = count;
		}
	}

	public int GetPlayCount() {
		return this.playCount;
	}

	public void Play() {
		Play(5, 0);
	}

	/**
	 * While paused this resumes through Pause and returns true; otherwise it fails when playCount
	 * is 0, start lies outside the sequence, or play is already running.
	 */
	public boolean Play(int param, int start) {
		if (isPause) {
			Pause();
			return true;
		}

		if (playCount == 0) {
			return false;
		}

		if (start < 0 || start >= GetSequenceCount()) {
			return false;
		}

		if (playing) {
			return false;
		}

		SetSequenceIndex(start);
		startSequenceIndex = start;
		playParam = param;
		lastUpdateTime = SPX3.GetTimeMillis();
		playing = true;

		if ((listener != null)
				&& ((eventMask & 1) != 0)) {
			listener.SpriteEvent(this, null, 1);
		}

		return true;
	}

	/**
	 * Toggles the pause. Pausing stores the time elapsed since the last step; resuming shifts
	 * lastUpdateTime so that time still counts. Example: last step at 1000 and pause at 1300 store
	 * 300; resuming at 5000 sets 4700.
	 */
	public void Pause() {
		if (!playing) {
			return;
		}

		int now = SPX3.GetTimeMillis();

		if (isPause) {
			lastUpdateTime = now - pauseTimeOffset;
		} else {
			pauseTimeOffset = now - lastUpdateTime;
		}

		isPause = !isPause;

		if ((listener != null)
				&& ((eventMask & 2) != 0)) {
			listener.SpriteEvent(this, null, 2);
		}
	}

	public void Stop() {
		playing = false;
		isPause = false;
		playCount = 1;

		if ((listener != null)
				&& ((eventMask & 4) != 0)) {
			listener.SpriteEvent(this, null, 4);
		}
	}

	public boolean IsPlay() {
		return playing;
	}

	public boolean IsPause() {
		return isPause;
	}

	public void Update() {
		Update(SPX3.GetTimeMillis());
	}

	/**
	 * Steps at most once per call, once elapsed time reaches the sequence delay: delay 50 plus a
	 * mode-1 frame delay of 30 needs 80 ms. Setting lastUpdateTime to now drops any overshoot.
	 */
	public void Update(int now) {
		if ((now - lastUpdateTime) >= GetSequenceDelay()) {
			nextFream();
			lastUpdateTime = now;
		}
	}

	
	int delay;
	boolean visible;
	int playParam;
	int startSequenceIndex;
	int playCount;
	boolean playing;
	boolean isPause;
	int pauseTimeOffset;
	int lastUpdateTime;
	int eventMask;
	SpxSpriteListener listener;

	public int getCollidesX(int index) {
		return this.GetFrameCollideFromIndex(index).GetX1();
	}

	public int getCollidesY(int index) {
		return this.GetFrameCollideFromIndex(index).GetY1();
	}

	public int getCollidesWidth(int index) {
		return (this.GetFrameCollideFromIndex(index).GetX2() - this.GetFrameCollideFromIndex(
				index).GetX1());
	}

	public int getCollidesHeight(int index) {
		return (this.GetFrameCollideFromIndex(index).GetY2() - this.GetFrameCollideFromIndex(
				index).GetY1());
	}

	public int GetFrameCollideCount() {
		return spx.frames[GetSequenceFrameIndex()].collides.length;
	}

	/**
	 * Order matters: transform and scale act about the sprite origin before translation to x, y,
	 * since scaling after translating would also scale the position. Returns null for an index
	 * outside the current frame's collides.
	 */
	public SpxRect GetFrameCollideFromIndex(int index) {
		if (index < 0 || index >= GetFrameCollideCount()) {
			return null;
		}

		SpxRect r = new SpxRect(spx.frames[GetSequenceFrameIndex()].collides[index]);
		r.Transform(transform);
		r.Scale(scaleX, scaleY);
		r.Translate(x, y);

		return r;
	}

	public SpxRect GetActionCollide() {
		SpxAction action = spx.actions[actionID];

		SpxRect r = new SpxRect(action.collide);
		r.Transform(transform);
		r.Scale(scaleX, scaleY);
		r.Translate(x, y);

		return r;
	}


	/**
	 * Compares the action-level boxes of both sprites, not the per-frame collides; a null sprite
	 * gives false.
	 */
	public boolean CollideTest(SpxSprite mobile) {
		if (mobile == null) {
			return false;
		}

		SpxRect r1 = GetActionCollide();
		SpxRect r2 = mobile.GetActionCollide();

		return r1.IntersectTest(r2);
	}

	public boolean CollideTest(int x1, int y1, int x2, int y2) {
		SpxRect r1 = GetActionCollide();

		return r1.IntersectTest(x1, y1, x2, y2);
	}


	public static int actionLengh;


	Bitmap[] images;

}
