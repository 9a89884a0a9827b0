/*
 * Controls one of two switchable player characters as a sprite with an animation state machine.
 * Touch input enters through penMove, penUp and penDonw, which call Keymove, Keyhit and penLuck to
 * choose the next Role_State. upData then plays that state each update: it moves the character,
 * shifts MC.CX, fires through the TXManager and lands melee hits and throws on set frames. Most
 * state is static and shared by every Role instance, including the active character (Role_People),
 * its imageData row (Role_ID), both magazines in Role_ZD, shot timing and skill bonuses, so
 * switching characters only changes indices.
 */
package com.mm.collstg;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.belralix.SpxSprite;
import com.tellerex.tx.TXManager;

import java.util.Random;

/**
 * Subclasses supply only Role_onDraw; all movement, firing and reload logic lives here on the
 * inherited sprite fields x, y, mirro, fi and actionID.
 */
public abstract class Role extends SpxSprite {

	// weapon types, as stored in imageData[id][5]
	public static final int ID_SHOUQIANG = 1;
	public static final int ID_BUQIANG = 2;
	public static final int ID_PENG = 3;
	public static final int ID_JUJI = 4;
	public static final int ID_LEI = 5;
	public static final int ID_DAO = 6;
	public static final int ID_DOUBLE = 7;

	/**
	 * Index of the active character, 0 or 1; it selects entries in Role_ZD and FullVar.PACK_WOOF
	 * and changes only in penDonw.
	 */
	public static int Role_People = 0;
	public static int L_EXP;
	public static int L_KILLNPC;
	public static int L_MONEY;
	public static int L_SCORE;
	public static int L_COMBO;
	/**
	 * Counts down one per upData call; when it reaches 0, L_COMBO is cleared.
	 */
	public static int L_COMBO_TIME;
	public static int L_TIME;
	public static int JN_EXP;
	public static boolean JN_HF;

	public static int JN_JUJI_BAOJI;

	/**
	 * JN fills only indices 0 to 3; the constructor zeroes all ten slots before the skills are
	 * applied.
	 */
	public static int[] JN_WEP_ADD = new int[10];
	
	public static int JN_SB;

	public static boolean JN_ZM;

	public static int JN_JZ;
	
	public static int JN_KX;

	/**
	 * Set on each shot to collide point 0's x, moved 10 pixels against the facing direction.
	 */
	public static int RolegetCollidesZD;

	/**
	 * Row of imageData for the active character's weapon, from FullVar.PACK_WOOF[Role_People];
	 * penDonw updates it on each switch.
	 */
	public static int Role_ID;

	/**
	 * One-shot latch: fi can stay on a frame for several updates, so a spawn tied to that frame
	 * runs only while this is true and then clears it. Keyhit, penLuck and the end of a reload set
	 * it again.
	 */
	private boolean creatData;
	public static boolean Role_Shoot = false;
	/**
	 * Copy of mirro refreshed every upData call; StateMove sets mirro to 1 or -1.
	 */
	public static int Role_mirror = 1;
	private boolean Role_move = false;
	/**
	 * Updates since the current shot began; Shoot fires only while it is 0. It is static, so both
	 * characters share one shot timer.
	 */
	private static int Shoot_t;

	/**
	 * Requested animation state, compared against actionID (the action actually playing) before
	 * setFrame is called.
	 */
	private int Role_State;

	/**
	 * Column numbers 5 and 6 of imageData; the code below indexes those columns with literals
	 * instead.
	 */
	public final int WEP_NUM_ID = 5;

	public final int WEP_ZD_ID = 6;
	
	// imageData column holding the weapon's hit damage
	public static final int WEP_ZD_HIT = 7;

	/**
	 * These values double as action ids for setFrame and are compared with actionID.
	 */
	public final int Role_Frame_stop = 0;
	public final int Role_Frame_move = 1;
	public final int Role_Frame_stopShoot = 2;
	public final int Role_Frame_Huan = 3;
	public final int Role_Frame_Loaded = 4;
	public final int Role_Frame_moveShoot = 5;

	/**
	 * Slots 2, 3 and 4 match the pent.key_index entries that penDonw reads.
	 */
	public final int Role_Key_left = 0;
	public final int Role_Key_Right = 1;
	public final int Role_Key_No1 = 2;
	public final int Role_Key_No2 = 3;
	public final int Role_Key_Bomb = 4;

	/**
	 * Time in milliseconds of the latest shot attempt; automatic weapons measure their fire
	 * interval from it.
	 */
	private int thatTime;
	Random random = new Random();
	public int ROLESPEED;
	public int HITSPEED;
	/**
	 * Health, per-level counters and every static skill bonus are reset here because static values
	 * would otherwise carry over from a previous Role. Both magazines are filled from spare ammo
	 * before the two equipped skills are applied.
	 */
	public Role(int tagID, int x, int y ) {
		super("role" + tagID, "role", x, y, imageData[tagID]);
		Play();
		ROLESPEED = 9;
		HITSPEED = 50;
		Role_State = Role_Frame_stop;
		getLoaded(0);
		getLoaded(1);
		Role_ID = FullVar.PACK_WOOF[Role_People];
		GameData.Role_HP = 70;
		L_EXP = 0;
		L_KILLNPC = 0;
		L_MONEY = 0;
		L_SCORE = 0;
		L_COMBO = 0;
		L_TIME = Tools.GetTimeMillis();
		JN_EXP = 0;
		JN_HF = false;
		JN_JUJI_BAOJI = 0;
		// ROLESPEED must be at its base value of 9 before JN applies the percentage speed skills.
		ROLESPEED = 9;
		JN_SB = 0;
		JN_ZM = false;
		JN_JZ = 0;
		JN_KX = 0;
		for (int i = 0; i < JN_WEP_ADD.length; i++) {
			JN_WEP_ADD[i] = 0;
		}
		// Applies the two equipped skills; a value of -1 leaves the stats unchanged.
		JN(FullVar.PACK_JN[0]);
		JN(FullVar.PACK_JN[1]);
	}

	// per role: sprite data, [5] weapon type, [6] magazine size, [7] hit damage, [8] ammo price
	public static int[][] imageData = {
			{400, 0, 300, 200, 100, 6, 1, 10, 100},
			{100, 200, 300, 1, 400, 6, 1, 20, 100},
			{400, 2, 300, 200, 100, 6, 1, 6, 100},
			{400, 3, 300, 200, 100, 6, 1, 30, 100},
			{100, 200, 300, 4, 400, 1, 16, 10, 48},
			{400, 5, 300, 200, 100, 1, 8, 25, 48},
			{100, 200, 300, 6, 400, 1, 12, 14, 48},
			{100, 200, 300, 7, 400, 1, 7, 20, 48},
			{400, 8, 300, 200, 100, 1, 13, 15, 48},
			{400, 300, 200, 100, 9, 3, 7, 36, 50},
			{400, 300, 200, 100, 10, 3, 5, 48, 50},
			{11, 300, 200, 100, 400, 2, 30, 5, 100},
			{400, 100, 200, 300, 12, 2, 30, 9, 100},
			{13, 100, 200, 300, 400, 7, 40, 8, 100},
			{14, 300, 200, 100, 400, 2, 30, 16, 120},
			{15, 300, 200, 100, 400, 2, 35, 11, 120},
			{400, 100, 200, 300, 16, 2, 100, 12, 120},
			{400, 17, 300, 200, 100, 4, 5, 58, 120},
			{400, 18, 300, 200, 100, 1, 5, 70, 120},
			{400, 100, 200, 300, 19, 2, 100, 20, 120},
			{400, 20, 100, 200, 300, 5, 1, 80, 500},
			{300, 200, 100, 21, 400, 5, 1, 1, 1000},
			{300, 200, 100, 22, 400, 5, 1, 110, 1000},
			{400, 23, 100, 200, 300, 5, 1, 200, 5000},
			{7, 300, 200, 100, 1, 10},
	};

	/**
	 * Runs in this order: combo timer, death check, idle scrolling, the animation state handler,
	 * then weapon events tied to specific frames.
	 */
	public void upData(TXManager tm, Pent pent, NPCManager nm) {
		Role_mirror = mirro;
		L_COMBO_TIME--;
		if (L_COMBO_TIME <= 0) {
			L_COMBO = 0;
			L_COMBO_TIME = 0;
		}
		// On zero health it clamps HP, subtracts 10 from OverMenu.ABCDS, opens the over screen and
		// plays sound 47.
		if (GameData.Role_HP <= 0) {
			GameData.Role_HP = 0;
			OverMenu.ABCDS -= 10;
			FullVar.fullVar.creatIndex(FullVar.Index_OVER);
			OverMenu.Index = OverMenu.RW_LIFE;
			Gdata.sound_creat(47);
		}
		// With no touch held, MC.CX moves 10 per update toward the character's side. It is clamped
		// to 0 on the left and to MapLong - SCREEN_W - 10 on the right; for example, 2000 - 800 -
		// 10 = 1190.
		if (!pent.isPenDown) {
			if (mirro == 1 && x - MC.CX > 320) {
				MC.CX += 10;
				if (MC.CX >= GameData.MapLong - MC.SCREEN_W - 10) {
					MC.CX = GameData.MapLong - MC.SCREEN_W - 10;
				}
			} else if (mirro == -1 && x - MC.CX < 480) {
				MC.CX -= 10;
				if (MC.CX <= 0) {
					MC.CX = 0;
				}
			}
		}
		// While the trigger is held on an empty magazine, role_zd_0 cycles 0, 1, 2, 3, 0.
		if (Role_Shoot && Role_ZD[Role_People] <= 0) {
			role_zd_0++;
			if (role_zd_0 > 3) {
				role_zd_0 = 0;
			}
		}
		// regenerate 10 HP every 900 updates
		if (JN_HF) {
			hf_t++;
			if (hf_t > 900) {
				if (GameData.Role_HP < 70) {
					GameData.Role_HP += 10;
					if (GameData.Role_HP >= 70) {
						GameData.Role_HP = 70;
					}
				}
				hf_t = 0;
			}
		}

		// Each state sets the frame delay and calls Update to advance frames; actOver marks the
		// end of the animation, and most states then restart their own animation.
		switch (Role_State) {
		case Role_Frame_stop:
			SetDelay(MC.fps + 50);
			if (actOver) {
				setFrame(Role_State, true);
			}
			Update();
			break;
		case Role_Frame_move:
			SetDelay(MC.fps + 50);
			StateMove(tm, pent, nm);
			if (actOver) {
				setFrame(Role_State, true);
			}
			Update();
			break;
		case Role_Frame_stopShoot:
			SetDelay(0);
			Shoot(tm,nm);
			if (actOver) {
				setFrame(Role_State, true);
			}
			Update();
			break;
		// When the switch animation ends, fi is forced to 3 and the state falls back to standing.
		case Role_Frame_Huan:
			Update();
			SetDelay(MC.fps + 50);
			if (actOver) {
				fi = 3;
				Role_State = Role_Frame_stop;
			}
			break;
		case Role_Frame_Loaded:
			SetDelay(MC.fps + 50);
			// Frame 1 of the reload drops the used magazine once. ID_PENG drops nothing, and the
			// default case drops one at collide point 2.
			if (fi == 1) {
				if (creatData) {
					Gdata.sound_creat(2);
					switch (imageData[Role_ID][5]) {
					case ID_PENG:

						break;
					// The dual-gun reload drops two magazines, at
					// collide points 4 and 5.
					case ID_DOUBLE:

						tm.create(3, getCollidesX(4), getCollidesY(4), y);
						tm.create(3, getCollidesX(5), getCollidesY(5), y);
						break;
					default:
						tm.create(3, getCollidesX(2), getCollidesY(2), y);
						break;
					}
					creatData = false;
				}
			}
			// At the end of the reload, getLoaded moves spare ammo into the active magazine, and
			// creatData is re-armed for the next shot.
			if (actOver) {
				fi = FrameMax() - 1;
				getLoaded(Role_People);
				Role_State = Role_Frame_stop;
				creatData = true;
			}
			Update();
			break;
		case Role_Frame_moveShoot:
			SetDelay(MC.fps + 50);
			StateMove(tm, pent, nm);
			Shoot(tm,nm);
			if (actOver) {
				setFrame(Role_State, true);
			}
			Update();
			break;
		}

		// These events run after the state handler, so they see the frame index it just advanced
		// to.
		switch (imageData[Role_ID][5]) {
		case ID_SHOUQIANG:
			// Counts up to a cap of 100; Keyhit needs more than 3 before it starts another
			// ID_SHOUQIANG shot.
			shouqiang_t++;
			if (shouqiang_t > 100) {
				shouqiang_t = 100;
			}
			break;
		case ID_PENG:
		case ID_JUJI:
			// Frame 4 of either shooting animation spawns effect 1 at collide point 1, once per
			// shot.
			if (actionID == Role_Frame_moveShoot || actionID == Role_Frame_stopShoot) {
				if (fi == 4 && creatData) {
					tm.create(1, getCollidesX(1), getCollidesY(1), y);
					creatData = false;
				}
			}
			break;
		case ID_LEI:
			// The throw consumes its round here on frame 3; Shoot skips ID_LEI, so this is its
			// only ammo decrement.
			if (fi == 3) {
				if (actionID == Role_Frame_stopShoot) {
					if (creatData) {
						Role_ZD[Role_People]--;
						tm.create(5, getCollidesX(0), getCollidesY(0), y);
						creatData = false;
					}
				}
			}
			break;
		case ID_DAO:
			// melee hit on the frame where the swing lands
			if (fi == 2) {
				if (actionID == Role_Frame_stopShoot) {
					for (int i = 0; i < nm.npc.length; i++) {
						if (nm.npc[i] != null) {
							// Checks a 55x50 box 50 pixels ahead of the character and 130 above y.
							// Only NPCs that are not dead and whose npc_onHit_mirror is opposite
							// to mirro take the hit.
							if (nm.npc[i].isHit(x + mirro * 50, y - 130, 55, 50)) {
								if (nm.npc[i].NPC_State != NPC.NPC_State_Dead) {
									if (nm.npc[i].npc_onHit_mirror == -mirro) {
										// With JN_ZM, damage is dealt only when the roll is above
										// 8, at triple value; for example, 14 becomes 42. Without
										// JN_ZM, every qualifying hit deals the base damage.
										if (JN_ZM) {
											if (Tools.math_random(random, 0, 10) > 8)
												nm.NPC_onHit(i, imageData[FullVar.PACK_WOOF[Role_People]][WEP_ZD_HIT] * 3);
										} else {
											nm.NPC_onHit(i, imageData[FullVar.PACK_WOOF[Role_People]][WEP_ZD_HIT]);
										}
									}

								}
							}
						}
					}
				}
			}
			break;
		}
	}

	/**
	 * Refills magazine roleInt from the spare pool of its ammo id. Ids in the ZD_SHOULEI range
	 * move the whole pool in, and ZD_NULL sets the count to 1. Any other id tops up to column 6:
	 * with a capacity of 16, 5 loaded and 30 spare, 11 move over, leaving 16 loaded and 19 spare.
	 * With only 4 spare, the magazine reaches 9 and the pool drops to 0.
	 */
	public void getLoaded(int roleInt) {
		if (GameData.WEP_ZD_ID(FullVar.PACK_WOOF[roleInt]) >= GameData.ZD_SHOULEI_0 && GameData.WEP_ZD_ID(FullVar.PACK_WOOF[roleInt]) <= GameData.ZD_SHOULEI_3) {
			Role_ZD[roleInt] += GameData.ZD_SUM[GameData.WEP_ZD_ID(FullVar.PACK_WOOF[roleInt])];
			GameData.ZD_SUM[GameData.WEP_ZD_ID(FullVar.PACK_WOOF[roleInt])] = 0;
		} else if (GameData.WEP_ZD_ID(FullVar.PACK_WOOF[roleInt]) == GameData.ZD_NULL) {
			Role_ZD[roleInt] = 1;
		} else {
			if (GameData.ZD_SUM[GameData.WEP_ZD_ID(FullVar.PACK_WOOF[roleInt])] >= imageData[FullVar.PACK_WOOF[roleInt]][6] - Role_ZD[roleInt]) {
				GameData.ZD_SUM[GameData.WEP_ZD_ID(FullVar.PACK_WOOF[roleInt])] -= (imageData[FullVar.PACK_WOOF[roleInt]][6] - Role_ZD[roleInt]);
				Role_ZD[roleInt] = imageData[FullVar.PACK_WOOF[roleInt]][6];
			} else {
				Role_ZD[roleInt] += GameData.ZD_SUM[GameData.WEP_ZD_ID(FullVar.PACK_WOOF[roleInt])];
				GameData.ZD_SUM[GameData.WEP_ZD_ID(FullVar.PACK_WOOF[roleInt])] = 0;
			}
		}
	}

	/**
	 * Rounds loaded for each character, indexed by Role_People.
	 */
	public static int[] Role_ZD = new int[2];

	private int shouqiang_t;
	protected int hf_t;

	private int role_zd_0;
	
	/**
	 * A shot fires only when Shoot_t is 0. ID_DAO and ID_LEI fire nothing here because upData
	 * handles them on set frames. An empty magazine drops to standing and tries penLuck.
	 */
	public void Shoot(TXManager tm,NPCManager nm) {
		if (Role_Shoot) {
			if (Shoot_t == 0) {
				switch (imageData[Role_ID][5]) {
				case ID_DAO:

					break;
				case ID_LEI:

					break;
				default:
					thatTime = Tools.GetTimeMillis();
					if (Role_ZD[Role_People] > 0) {
						switch (imageData[Role_ID][5]) {
						case ID_SHOUQIANG:
							tm.create(1, getCollidesX(1), getCollidesY(1), y);
							tm.create(2, x, getCollidesY(0), Tools.math_random(random, -3, 3));
							FullVar.fullVar.roleM.creatGuangTX(getCollidesX(0), getCollidesY(0));
							break;
						case ID_PENG:
							// Three effects with last arguments 0, -7 and 7; row 10 adds -15 and
							// 15 for five.
							tm.create(2, x, getCollidesY(0), 0);
							tm.create(2, x, getCollidesY(0), -7);
							tm.create(2, x, getCollidesY(0), 7);
							if(Role_ID==10){
								tm.create(2, x, getCollidesY(0), -15);
								tm.create(2, x, getCollidesY(0), 15);
							}
							FullVar.fullVar.roleM.creatGuangTX(getCollidesX(0), getCollidesY(0));
							break;
						case ID_JUJI:
							tm.create(2, x, getCollidesY(0), Tools.math_random(random, -3, 3));
							FullVar.fullVar.roleM.creatGuangTX(getCollidesX(0), getCollidesY(0));
							break;

						// Dual guns make two shells, two tracers and two muzzle flashes, one of each per gun.
						case ID_DOUBLE:
							tm.create(1, getCollidesX(2), getCollidesY(2), y);
							tm.create(1, getCollidesX(3), getCollidesY(3), y);
							tm.create(2, x, getCollidesY(0), Tools.math_random(random, -3, 3));
							tm.create(2, x, getCollidesY(1), Tools.math_random(random, -3, 3));
							FullVar.fullVar.roleM.creatGuangTX(getCollidesX(0), getCollidesY(0));
							FullVar.fullVar.roleM.creatGuangTX1(getCollidesX(1), getCollidesY(1));
							break;
						default:
							tm.create(1, getCollidesX(1), getCollidesY(1), y);
							tm.create(2, x, getCollidesY(0), Tools.math_random(random, -3, 3));
							FullVar.fullVar.roleM.creatGuangTX(getCollidesX(0), getCollidesY(0));

							break;
						}
						RolegetCollidesZD = getCollidesX(0) - mirro * 10;
						Gdata.sound_creat(0);
						Tools.VibratorOpen();
						// Exactly one round is used per shot, whatever number of effects it
						// spawned.
						Role_ZD[Role_People]--;
					} else {
						Role_State = Role_Frame_stop;
						penLuck();
					}

					break;
				}
			}
			// Shoot_t counts up after each call, so it blocks further shots until something resets
			// it to 0.
			Shoot_t++;

			switch (imageData[Role_ID][5]) {
			case ID_BUQIANG:
			case ID_DOUBLE:
				// automatic fire: the interval grows with the ammo type id
				if (Tools.GetTimeMillis() - thatTime >= HITSPEED + (GameData.WEP_ZD_ID(FullVar.PACK_WOOF[Role_People]) - 1) * 25) {
					Shoot_t = 0;
				}
				break;
			default:

				// Single-shot weapons only change animation here; Shoot_t stays above 0 until
				// penMove or penUp clears it, so each press fires once.
				if (actOver) {
					if (Role_move == false) {
						Role_State = Role_Frame_stop;
					} else {
						Role_State = Role_Frame_move;
					}
				}
				break;
			}
		}
	}

	/**
	 * Steps ROLESPEED along the angle Pent.key_a in degrees: dx = ROLESPEED * sin and dy =
	 * -ROLESPEED * cos, so 0 is up. Example: at 90 degrees, dx is 9 and dy truncates to 0. Any
	 * step that leaves the bounds is undone.
	 */
	public void StateMove(TXManager tm, Pent pent, NPCManager nm) {
		// At the right edge while facing 1, this pre-subtraction cancels the step taken below, so
		// x stays put.
		if (x >= GameData.MapLong - 10) {
			if (mirro == 1) {
				x -= (int) (ROLESPEED * Math.sin(Pent.key_a * 3.1415 / 180));
			}
		}
		// An angle of exactly 180 keeps the current facing.
		if (Pent.key_a < 180) {
			mirro = 1;
		} else if (Pent.key_a > 180) {
			mirro = -1;
		}
		// No movement while the standing-shot animation plays.
		if (actionID != Role_Frame_stopShoot) {
			x += (int) (ROLESPEED * Math.sin(Pent.key_a * 3.1415 / 180));
			y += (int) (-ROLESPEED * Math.cos(Pent.key_a * 3.1415 / 180));
		}
		if (x <= 0) {
			x -= (int) (ROLESPEED * Math.sin(Pent.key_a * 3.1415 / 180));
		}
		if (y <= BG.Map_game_Up || y >= BG.Map_game_Down) {
			y -= (int) (-ROLESPEED * Math.cos(Pent.key_a * 3.1415 / 180));
		}
		// Touching any NPC's 20x20 box backs the character off through roleMapStop.
		for (int i = 0; i < nm.npc.length; i++) {
			if (nm.npc[i] != null) {
				if (nm.npc[i].isHitDj(x, y, 20, 20)) {
					roleMapStop();
				}
			}

		}

		// While touch is held, MC.CX follows by the same dx once the character is more than 320
		// right of it (facing 1) or less than 480 (facing -1). The step is undone if it passes a
		// bound.
		if (pent.isPenDown) {
			if (mirro == 1) {
				if (x - MC.CX> 320) {
					MC.CX += (int) (ROLESPEED * Math.sin(Pent.key_a * 3.1415 / 180));
					if (MC.CX > GameData.MapLong - MC.SCREEN_W - 10) {
						MC.CX -= (int) (ROLESPEED * Math.sin(Pent.key_a * 3.1415 / 180));
					}
				}
			} else if (mirro == -1) {
				if (x - MC.CX < 480) {
					MC.CX += (int) (ROLESPEED * Math.sin(Pent.key_a * 3.1415 / 180));
					if (MC.CX <= 0) {
						MC.CX -= (int) (ROLESPEED * Math.sin(Pent.key_a * 3.1415 / 180));
					}
				}
			}
		}
		// Every sixth frame (6, 12, ...) spawns effect 4 just ahead of the character.
		if (fi % 6 == 0 && fi > 0) {
			tm.create(4, x + 7 * mirro, y, y);
		}
	}

	/**
	 * For mostly horizontal angles (25-155 and 205-335 degrees) it reverts the x step, and for
	 * other angles the y step. It re-applies that step if reverting would leave the bounds.
	 */
	public void roleMapStop() {
		if ((Pent.key_a > 25 && Pent.key_a < 155) || (Pent.key_a > 205 && Pent.key_a < 335)) {
			x -= (int) (ROLESPEED * Math.sin(Pent.key_a * 3.1415 / 180));
			if (x <= 0) {
				x += (int) (ROLESPEED * Math.sin(Pent.key_a * 3.1415 / 180));
			}
		} else {
			y -= (int) (-ROLESPEED * Math.cos(Pent.key_a * 3.1415 / 180));
			if (y <= BG.Map_game_Up || y >= BG.Map_game_Down) {
				y += (int) (-ROLESPEED * Math.cos(Pent.key_a * 3.1415 / 180));
			}
		}
	}

	/**
	 * Frame index saved when firing starts or stops; it is passed to setFrame so the move
	 * animation resumes on the same frame.
	 */
	private int move_fi;

	/**
	 * Ignored during reload or switch. After penDonw, if neither fire key 2 nor 3 is held, firing
	 * ends and the character returns to moving or standing.
	 */
	public void penMove(Pent pent) {
		if (actionID != Role_Frame_Loaded && actionID != Role_Frame_Huan) {
			penDonw(pent);
			if (pent.key_index[2] == 0 && pent.key_index[3] == 0 && actionID != Role_Frame_Loaded) {
				move_fi = fi;
				Role_Shoot = false;
				Shoot_t = 0;
				if (Role_move == false) {
					Role_State = Role_Frame_stop;
				} else {
					Role_State = Role_Frame_move;
				}
			}
		}
	}

	/**
	 * On release, movement ends. A character still firing with rounds left switches to the
	 * standing shot; otherwise it returns to standing.
	 */
	public void penUp(Pent pent) {
		if (actionID != Role_Frame_Loaded && actionID != Role_Frame_Huan) {

			if (pent.isPenDown == false) {
				Role_move = false;
				if (Role_Shoot == false) {
					if (actionID == Role_Frame_moveShoot || actionID == Role_Frame_move) {
						setFrame(Role_Frame_stop, true);
					}
					Role_State = Role_Frame_stop;
				} else {
					if (Role_ZD[Role_People] > 0) {
						Role_State = Role_Frame_stopShoot;
					}

				}
			}
			// With both fire keys up, Shoot_t resets to 0 so the next press fires at once.
			if (pent.key_index[2] == 0 && pent.key_index[3] == 0) {

				move_fi = fi;
				if (Role_move == false) {
					Role_State = Role_Frame_stop;
				} else {
					Role_State = Role_Frame_move;
				}
				Role_Shoot = false;
				Shoot_t = 0;
			}
		}

	}

	/**
	 * Keys 2 and 3 belong to characters 0 and 1. Pressing the inactive character's key switches to
	 * it (sound 8, new Role_ID, switch animation), and pressing the active one's key fires. Before
	 * either, mirro is copied to the other instance so both face the same way.
	 */
	public void penDonw(Pent pent) {
		if (actionID != Role_Frame_Loaded && actionID != Role_Frame_Huan) {
			if (pent.isPenDown == true) {
				Keymove();
			}
			if (pent.key_index[2] == 1) {
				if (Role_People == 1) {
					FullVar.fullVar.roleM.role0.mirro = mirro;
					Gdata.sound_creat(8);
					Role_People = 0;
					Role_ID = FullVar.PACK_WOOF[0];
					if (Role_State != Role_Frame_Huan) {
						Role_State = Role_Frame_Huan;
						if (actionID != Role_Frame_Huan) {
							setFrame(Role_Frame_Huan, false);
						}
					}
				} else {
					FullVar.fullVar.roleM.role1.mirro = mirro;
					Keyhit();
				}
			}
			if (pent.key_index[3] == 1) {
				if (Role_People == 0) {
					FullVar.fullVar.roleM.role1.mirro = mirro;
					Gdata.sound_creat(8);
					Role_People = 1;
					Role_ID = FullVar.PACK_WOOF[1];
					if (Role_State != Role_Frame_Huan) {
						Role_State = Role_Frame_Huan;
						if (actionID != Role_Frame_Huan) {
							setFrame(Role_Frame_Huan, false);
						}
					}
				} else {

					FullVar.fullVar.roleM.role0.mirro = mirro;
					Keyhit();
				}
			}
			// Key 4 requests a reload.
			if (pent.key_index[4] == 1) {
				penLuck();
			}
		}
	}

	/**
	 * Chooses the move or move-shoot animation. ID_SHOUQIANG, ID_PENG, ID_JUJI, ID_LEI and ID_DAO
	 * keep the plain move animation even while firing. ID_BUQIANG and ID_DOUBLE use move-shoot
	 * only while rounds remain, and the default case uses it whenever firing.
	 */
	public void Keymove() {
		Role_move = true;
		switch (imageData[Role_ID][5]) {
		case ID_SHOUQIANG:
			if (!Role_Shoot) {
				if (actionID == Role_Frame_stop) {
					setFrame(Role_Frame_move, true, move_fi);
				}
				Role_State = Role_Frame_move;
			} else {
				if (actionID != Role_Frame_move && actionID != Role_Frame_moveShoot) {
					setFrame(Role_Frame_move, true, move_fi);
				}
				Role_State = Role_Frame_move;
			}
			break;
		case ID_BUQIANG:
		case ID_DOUBLE:
			if (!Role_Shoot) {
				if (actionID != Role_Frame_move) {
					setFrame(Role_Frame_move, true, move_fi);
				}
				Role_State = Role_Frame_move;
			} else {
				if (Role_ZD[Role_People] > 0) {
					if (actionID != Role_Frame_moveShoot) {
						setFrame(Role_Frame_moveShoot, true);
					}
					Role_State = Role_Frame_moveShoot;
				}
			}
			break;
		case ID_PENG:
		case ID_JUJI:
			if (!Role_Shoot) {
				if (actionID == Role_Frame_stop) {
					setFrame(Role_Frame_move, true, move_fi);
				}
				Role_State = Role_Frame_move;
			} else {
				if (actionID != Role_Frame_move && actionID != Role_Frame_moveShoot) {
					setFrame(Role_Frame_move, true, move_fi);
				}
				Role_State = Role_Frame_move;
			}
			break;
		case ID_LEI:
		case ID_DAO:
			if (!Role_Shoot) {
				if (actionID == Role_Frame_stop) {
					setFrame(Role_Frame_move, true);
				}
				Role_State = Role_Frame_move;
			} else {
				if (actionID != Role_Frame_move && actionID != Role_Frame_stopShoot) {
					setFrame(Role_Frame_move, true);
				}
				Role_State = Role_Frame_move;
			}
			break;
		default:
			if (!Role_Shoot) {
				if (actionID != Role_Frame_move) {
					setFrame(Role_Frame_move, true, move_fi);
				}
				Role_State = Role_Frame_move;
			} else {
				if (actionID != Role_Frame_moveShoot) {
					setFrame(Role_Frame_moveShoot, true);
				}
				Role_State = Role_Frame_moveShoot;
			}
			break;
		}
	}

	/**
	 * Starts a shot if the active magazine has rounds; otherwise it sets Role_Shoot and tries
	 * penLuck.
	 */
	public void Keyhit() {
		if (Role_ZD[Role_People] > 0) {
			move_fi = fi;
			switch (imageData[Role_ID][5]) {
			case ID_SHOUQIANG:
				// At least 4 updates must pass between ID_SHOUQIANG shots, and because Role_Shoot
				// stays true until release, one press starts only one shot.
				if (shouqiang_t > 3) {
					if (!Role_Shoot) {
						if (!Role_move) {
							setFrame(Role_Frame_stopShoot, true);
							Role_State = Role_Frame_stopShoot;
						} else {
							setFrame(Role_Frame_moveShoot, true, move_fi);
							Role_State = Role_Frame_moveShoot;
						}
						Role_Shoot = true;
						Shoot_t = 0;
						shouqiang_t = 0;
					}
				}
				break;
			case ID_LEI:
				// Arms the frame-3 throw in upData, then starts the animation through the ID_DAO
				// path.
				creatData = true;
				// falls through
			case ID_DAO:
				if (Shoot_t == 0) {
					if (actionID != Role_Frame_stopShoot) {
						Gdata.sound_creat(0);
						Role_Shoot = true;
						Shoot_t = 0;
						setFrame(Role_Frame_stopShoot, true);
						Role_State = Role_Frame_stopShoot;
					}
				}
				break;
			case ID_PENG:
			case ID_JUJI:
				// Starts only when no shooting animation is playing, so a held key cannot restart
				// one mid-shot.
				if (Shoot_t == 0) {
					if (actionID != Role_Frame_stopShoot) {
						if (actionID != Role_Frame_moveShoot) {
							Role_Shoot = true;
							Shoot_t = 0;
							creatData = true;
							if (!Role_move) {
								Role_State = Role_Frame_stopShoot;
								setFrame(Role_Frame_stopShoot, true);
							} else {
								Role_State = Role_Frame_moveShoot;
								setFrame(Role_Frame_moveShoot, true);
							}
						}
					}
				}
				break;
			case ID_DOUBLE:
			case ID_BUQIANG:
				// Sets Role_Shoot on every call and leaves the fire rate to Shoot's timer.
				Role_Shoot = true;
				if (!Role_move) {
					if (actionID != Role_Frame_stopShoot) {
						setFrame(Role_Frame_stopShoot, true);
					}
					Role_State = Role_Frame_stopShoot;
				} else {
					if (actionID != Role_Frame_moveShoot) {
						setFrame(Role_Frame_moveShoot, true, move_fi);
					}
					Role_State = Role_Frame_moveShoot;
				}
				break;
			default:
				Role_Shoot = true;
				if (!Role_move) {
					if (actionID != Role_Frame_stopShoot) {
						setFrame(Role_Frame_stopShoot, true);
					}
					Role_State = Role_Frame_stopShoot;
				} else {
					setFrame(Role_Frame_moveShoot, true, move_fi);
					Role_State = Role_Frame_moveShoot;
				}
				break;
			}
		} else {
			Role_Shoot = true;
			penLuck();
		}
	}

	/**
	 * Reloads weapons other than ID_DAO and ID_LEI when the magazine is below capacity. With spare
	 * ammo, it plays the reload animation, and getLoaded runs when that ends. Otherwise it buys a
	 * full magazine at the column 8 price (row 4: 16 rounds for 48 coins), or pauses via
	 * MC.isPause and calls creatSIM(0).
	 */
	public void penLuck() {
		if (imageData[Role_ID][5] != ID_DAO && imageData[Role_ID][5] != ID_LEI) {
			if (Role_ZD[Role_People] < imageData[Role_ID][6]) {
				if (GameData.ZD_SUM[GameData.WEP_ZD_ID(FullVar.PACK_WOOF[Role_People])] > 0) {
					if (actionID != Role_Frame_Huan) {
						setFrame(Role_Frame_Loaded, false);
					}
					Role_State = Role_Frame_Loaded;
					creatData = true;
				} else {
					// out of spare ammo: buy a magazine with coins if affordable
					if (GameData.GAME_MONEY >= imageData[Role_ID][8]) {
						GameData.ZD_SUM[GameData.WEP_ZD_ID(Role_ID)] += imageData[Role_ID][6];
						// The toast text has the price appended.
						Tools.systemToast("\u5f39\u836f\u4e0d\u8db3,\u81ea\u52a8\u8d2d\u4e70\u5f39\u836f,\u91d1\u5e01  -" + imageData[Role_ID][8], 0);
						GameData.GAME_MONEY -= imageData[Role_ID][8];
						if (actionID != Role_Frame_Huan) {
							setFrame(Role_Frame_Loaded, false);
						}
						Role_State = Role_Frame_Loaded;
						creatData = true;
					} else {
						MC.isPause = true;
						FullVar.fullVar.creatSIM(0);
					}
				}
			}
		}
	}

	/*
	 * Applies the effect of skill id; -1 means no skill.
	 */
	public void JN(int skillId) {
		// Ids other than 0 to 23 do nothing. Speed skills use integer percentages: skill 5 takes 9
		// to 9 + 162/100 = 10, and skill 6 alone adds 9*10/100 = 0. Applied after skill 5, skill 6
		// adds 1, giving 11.
		if (skillId != -1) {
			switch (skillId) {
			case 0:
				JN_EXP += 1;
				break;
			case 1:
				JN_EXP += 2;
				break;
			case 2:
				JN_HF = true;
				break;
			case 3:
				JN_JUJI_BAOJI += 10;
				break;
			case 4:
				JN_JUJI_BAOJI += 20;
				break;
			case 5:
				ROLESPEED += ROLESPEED * 18 / 100;
				break;
			case 6:
				ROLESPEED += ROLESPEED * 10 / 100;
				break;
			case 7:
				JN_SB += 1;
				break;
			case 8:
				JN_ZM = true;
				break;
			case 9:
				JN_JZ += 1;
				break;

			case 10:
				JN_WEP_ADD[1] += 3;
				break;
			case 11:
				JN_WEP_ADD[1] += 5;
				break;
			case 12:
				JN_WEP_ADD[1] += 8;
				break;
			case 13:
				JN_WEP_ADD[3] += 5;
				break;
			case 14:
				JN_WEP_ADD[3] += 8;
				break;
			case 15:
				JN_WEP_ADD[3] += 10;
				break;
			case 16:
				JN_WEP_ADD[2] += 3;
				break;
			case 17:
				JN_WEP_ADD[2] += 6;
				break;
			case 18:
				JN_WEP_ADD[2] += 10;
				break;
			case 19:
				JN_WEP_ADD[0] += 5;
				break;
			case 20:
				JN_WEP_ADD[0] += 8;
				break;
			case 21:
				JN_WEP_ADD[0] += 10;
				break;
			case 22:
				JN_KX+=1;
				break;
			case 23:
				JN_KX+=2;
				break;
			}
		}
	}

	/**
	 * Each subclass draws its own character.
	 */
	public abstract void Role_onDraw(Canvas canvas, Paint paint);
}
