/*
 * Sorts the player, NPCs and tm.tx entries by y on each update so that onDraw paints them back to
 * front, then runs each manager's update.
 */
package com.mm.collstg;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.tellerex.tx.TXManager;

public class ZBuf {

	// 每项: [0] 对象序号 (0 主角, 1~30 npc, 其余 tm.tx), [1] 排序用的y值
	int z[][] = new int[1 + NPCManager.NPCMAX + TXManager.TXMAX][2];

	/**
	 * Starts in identity order; sorting only swaps whole pairs, so each object index stays present
	 * once and is drawn once per onDraw.
	 */
	public ZBuf() {
		for (int i = 0; i < z.length; i++) {
			z[i][0] = i;
		}

	}

	public void upData(FullVar fullVar) {

		for (int i = 0; i < z.length; i++) {
			if (z[i][0] == 0) {
				z[i][1] = RoleManager.y;
			} else if (z[i][0] <= NPCManager.NPCMAX) {
				if (fullVar.nm.npc[z[i][0] - 1] != null) {
					z[i][1] = fullVar.nm.npc[z[i][0] - 1].y;
				} else {
					// Empty slots get -100 and sort to the front.
					z[i][1] = -100;
				}
			} else {
				if (fullVar.tm.tx[z[i][0] - NPCManager.NPCMAX - 1] != null) {

					// A TX_ROLE_DK entry keeps its own y only while vy_t is above 4; otherwise key
					// 800 draws it over anything with smaller y.
					if (fullVar.tm.tx[z[i][0] - NPCManager.NPCMAX - 1].ID == TXManager.TX_ROLE_DK) {
						if (fullVar.tm.tx[z[i][0] - NPCManager.NPCMAX - 1].vy_t > 4) {
							z[i][1] = fullVar.tm.tx[z[i][0]
									- NPCManager.NPCMAX - 1].y;
						} else {
							z[i][1] = 800;
						}

					} else {
						z[i][1] = fullVar.tm.tx[z[i][0] - NPCManager.NPCMAX
								- 1].y;
					}
				} else {
					z[i][1] = -100;
				}
			}

		}
		// Ascending exchange sort; keys are read before the upData calls below, so the order uses
		// positions from before this update.
		for (int i = 0; i < z.length - 1; i++)
			for (int j = i + 1; j < z.length; j++) {
				if (z[i][1] > z[j][1]) {

					int temp = z[i][1];
					z[i][1] = z[j][1];
					z[j][1] = temp;
					temp = z[i][0];
					z[i][0] = z[j][0];
					z[j][0] = temp;
				}
			}
		fullVar.nm.upData(fullVar.roleM, fullVar.tm);
		fullVar.tm.upData();
		fullVar.roleM.upData(fullVar);
	}

	public void onDraw(Canvas g, FullVar fullVar, Paint paint) {
		for (int i = 0; i < z.length; i++) {
			if (z[i][0] == 0) {
				fullVar.roleM.onDraw(g, paint);
			} else if (z[i][0] <= NPCManager.NPCMAX) {
				fullVar.nm.onDraw(g, z[i][0] - 1, paint);
			} else {
				fullVar.tm.onDraw(g, z[i][0] - NPCManager.NPCMAX - 1, paint);
			}

		}

	}
}
