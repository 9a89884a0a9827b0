/*
 * Lets the player redeem one-time invite codes for in-game money. The constructor loads a used
 * flag for each code from a private file. setEdit posts a message so the input dialog is built on
 * mHandler's thread. The OK handler checks the typed code against freeStr, credits
 * GameData.GAME_MONEY, marks the flag and saves both the game data and the flags. freedata[i]
 * belongs to freeStr[i], so both arrays must keep the same length and order.
 */
package talravo.smsPack;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.widget.EditText;
import android.widget.Toast;

import com.mm.collstg.GameData;
import com.mm.collstg.Gdata;
import com.mm.collstg.R;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class EditLayer {
	public static Demo demo;
	private Context context;
	public Activity instance;
	/**
	 * 0 means the matching code is unused and 1 means redeemed. The array is persisted as 20 ints
	 * in edit.dat.
	 */
	public int freedata[] = new int[20];
	public static final String SaveStr = "edit.dat";
	public static  String nameString;
	public String freeStr[] = {
		"2110",
		"0514",
		"2148",
		"4578",
		"3412",
		"2017",
		
		"8796",
		"3325",
		"7685",
		"8854",
		"2144",
		
		"8890",
		"4036",
		"8746",
		"3242",
		"3578",
		
		"8543",
		"6512",
		"8412",
		"6254"
		
	};
	
	public EditLayer(Context _context, Activity instant) {
		instance = instant;

		context = _context;
		
		readData();
	}

	public void setEdit() {
		mHandler.sendEmptyMessage(1);
	}

	/**
	 * Bound to the thread that constructs EditLayer, which must have a Looper.
	 */
	public Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {

			case 1:
				final EditText inputServer = new EditText(instance);
				AlertDialog.Builder builder = new AlertDialog.Builder(instance);
				builder.setTitle("僵尸战场邀请码").setIcon(R.drawable.icon).setView(
						inputServer).setNegativeButton("取消", null);
				builder.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// The typed text is compared exactly, without trimming, so
								// surrounding spaces make a valid code fail.
								inputServer.getText().toString();
								nameString = inputServer.getText().toString();
								if(getEditData(nameString)) {
									for(int i = 0 ; i < freedata.length;i++) {
										if(nameString.equals(freeStr[i])) {
											// Only the first redemption pays out: code 2110 adds
											// 75000 and every other code adds 450000. A flag
											// holding anything other than 0 or 1 produces no
											// toast.
											if(freedata[i]==0) {
												freedata[i] = 1;
												if(nameString.equals("2110")) {
													GameData.GAME_MONEY+=75000;
												}
												else {
													GameData.GAME_MONEY+=450000;
												}
												// The flag array is written to edit.dat right after
												// the game data, so a redeemed code stays marked as
												// used after a restart.
												Gdata.SaveData();
												SaveData();
												Toast.makeText(JniTestHelper.instance, "领取成功", 100).show();
											}
											else if(freedata[i]==1) {
												
												Toast.makeText(JniTestHelper.instance, "此邀请码已使用", 100).show();
											}
										}
									}
								}
								else {
									Toast.makeText(JniTestHelper.instance, "邀请码不存在", 100).show();
								}
							}
						});

				builder.show();

				break;

			default:
				break;
			}
		}

	};

	/**
	 * Scans freeStr in order and returns true on the first exact match, false for any other
	 * string.
	 */
	public boolean getEditData(String str) {
		boolean ff = false;
		
		for(int i = 0 ; i < freedata.length;i++) {
			if(str.equals(freeStr[i])) {
				ff = true;
				break;
			}
		}
		return ff;
	}
	public void SaveData() {
		try {
			FileOutputStream fos = instance.openFileOutput(SaveStr,
					Context.MODE_PRIVATE);
			DataOutputStream dos = new DataOutputStream(fos);

			for (int i = 0; i < freedata.length; i++) {
				dos.writeInt(freedata[i]);
			}

			dos.close();
			fos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Any read failure, such as a missing or short file, rewrites the file from the current array.
	 * Entries read before the failure keep their loaded values and the rest stay 0.
	 */
	public void readData() {
		try {
			FileInputStream fis = instance.openFileInput(SaveStr);
			DataInputStream dis = new DataInputStream(fis);

			for (int i = 0; i < freedata.length; i++) {
				freedata[i] = dis.readInt();
			}
			dis.close();
			fis.close();

		} catch (Exception e) {
			SaveData();
		}
	}
}
