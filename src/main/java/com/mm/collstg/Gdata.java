/*
 * Holds the game's save-file and audio state in static fields and static methods. SaveData writes
 * a fixed sequence of values taken from GameData, FullVar, ShopMenu, EqutMenu and SimMenu into a
 * private app file, and readData reads them back into the same fields in the same order.
 * Background tracks live in the mp array, indexed by music_id: open_Music switches and starts
 * them, Music_init loads on demand, close_Music releases them, and pause_Music and MusicMount
 * control playback. Sound effects are loaded per scene into a SoundPool by Sound_init, which
 * stores their ids in sp_id for sound_creat to play and close_Sound to unload.
 */
package com.mm.collstg;

import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class Gdata {

    /**
     * Both SaveData and readData open this name through MID.mid, so the two methods always work on
     * the same file.
     */
    public static final String SaveStr="zombiewar.dat";
    public static final String nameString="侏罗";
    public static  SoundPool sp;//声音缓冲池
    public final static int MUSIC_OPEN=0;//正在播放音乐
    public final static int MUSIC_CLOSE=1;//关闭音乐

    /**
     * Music_init fills only slots 0 and 1, so ids 2 and 3 stay null and open_Music plays nothing
     * for them; an id of 4 or more throws ArrayIndexOutOfBoundsException.
     */
    public static MediaPlayer[] mp=new MediaPlayer[4];//音乐player组[背景音乐]
    public static int music_id=0;//目前播放的音乐id
    /**
     * Counts Music_init calls per id and is set back to 0 only by close_Music, together with the
     * player slot being nulled.
     */
    public static int[] musicGmax=new int[4];//音乐播放的 音乐最外层加载的次数
    /**
     * Holds MUSIC_OPEN or MUSIC_CLOSE; it starts at 0, which equals MUSIC_OPEN, and only
     * MusicMount flips it.
     */
    public static int MUSIC_MOUNT=0;//挂载音乐，是否播放音乐  正在播放音乐

    /**
     * The code treats 0 as an empty slot: sound_creat skips it and close_Sound does not unload it.
     */
    public static int[] sp_id=new int[100];//播放的短音乐id号集合  音效
    public static int[] stream_id=new int[100];// the stream each slot last played, for sound_pause

    //存档方法
    public static void SaveData()
    {
        // Each int goes out as 4 big-endian bytes and the boolean as 1 byte, with no lengths or
        // version stored, so this order and every array length must match readData exactly; adding
        // a field or resizing an array shifts every value read after it.
        try
        {
            //将数据序列化  写入存档
            FileOutputStream fo=MID.mid.openFileOutput(SaveStr,MID.mid.MODE_PRIVATE);

            //数据输出流
            DataOutputStream dos = new DataOutputStream(fo);
            dos.writeBoolean(FullVar.BUG_20130117);//存档数据是存档是否完美的验证bug
            dos.writeInt(GameData.INIT_GAME);//游戏是否首次打开

            dos.writeInt(FullVar.PACK_WOOF[0]);//武器栏位0
            dos.writeInt(FullVar.PACK_WOOF[1]);//武器栏位1
            dos.writeInt(FullVar.PACK_JN[0]);//1技能
            dos.writeInt(FullVar.PACK_JN[1]);//2技能
            dos.writeInt(GameData.HP_NUMBER);//小红药数量
            dos.writeInt(GameData.GAME_MONEY);//游戏金钱
            dos.writeInt(GameData.ROLE_EXP);//当前经验值
            dos.writeInt(GameData.ROLE_EXPMAX);//升级经验值
            dos.writeInt(GameData.ROLE_LEVEL);//角色当前等级


            for(int i=0;i<GameData.ZD_SUM.length;i++)
            {
                dos.writeInt(GameData.ZD_SUM[i]);
            }

            for(int i=0;i<ShopMenu.SHOP_WEP.length;i++)//武器  0未购买  1购买
            {
                dos.writeInt(ShopMenu.SHOP_WEP[i]);//取得商品属性
            }

            for(int i=0;i<ShopMenu.bugJnData.length;i++)//购买技能数据
            {
                dos.writeInt(ShopMenu.bugJnData[i]);
            }

            for(int i=0;i<EqutMenu.packData.length;i++)//获取装备背包的数据
            {
                // Every row is written with the length of row 0, and pack_fz[i] follows its row.
                // With 2 rows of 3 the layout is row0 (3 ints), pack_fz[0], row1 (3 ints),
                // pack_fz[1].
                for(int j=0;j<EqutMenu.packData[0].length;j++)
                {
                    dos.writeInt(EqutMenu.packData[i][j]);//装备背包数据
                }

                dos.writeInt(EqutMenu.pack_fz[i]);//获取强化数据
            }

            for(int i=0;i<EqutMenu.wepData.length;i++)//获取武器的升级数据
            {
                for(int j=0;j<EqutMenu.wepData[0].length;j++)
                {
                    dos.writeInt(EqutMenu.wepData[i][j]);
                }
            }

            dos.writeInt(EqutMenu.wepSum);//装备背包武器的采购数量
            dos.writeInt(EqutMenu.jnSum);//技能书的采购数量

            for(int i=0;i<GameData.LEVEL.length;i++)//地图的过关状态
            {
                dos.writeInt(GameData.LEVEL[i]);
            }

            for(int i=0;i<SimMenu.SHOP_SIM.length;i++)//加血加钱加经验的采购 状态
            {
                dos.writeInt(SimMenu.SHOP_SIM[i]);
            }

            dos.writeInt(SimMenu.SIM_DOUBLE_HP);//双倍血量

            dos.writeInt(SimMenu.SIM_DOUBLE_MONEY);//金钱

            dos.writeInt(SimMenu.SIM_DOUBLE_EXP);//经验

            for(int i=0;i<SimMenu.OPEN_INIT.length;i++)//关卡解锁条件
            {
                dos.writeInt(SimMenu.OPEN_INIT[i]);
            }

            dos.writeInt(FullVar.First_Open);//游戏安装后的首次打开

            dos.close();//关闭数据输出流
            fo.close();
        }
        catch (Exception e)
        {
            // Any exception is only printed and the method returns normally, so callers cannot
            // tell whether the save happened.
            e.printStackTrace();
        }
    }

    //读取存档方法
    public static void readData()
    {
        // Fields are assigned as they are read. If reading stops partway, the fields read so far
        // keep the file's values and the rest keep their current ones; the catch then saves that
        // mix as the new file.
        try {
            // On first launch there is no file, so this throws, and the catch creates the file
            // from the current in-memory values. A file shorter than the current arrays fails with
            // an EOFException and takes the same path.
            FileInputStream fi=MID.mid.openFileInput(SaveStr);

            DataInputStream dis=new DataInputStream(fi);
            FullVar.BUG_20130117=dis.readBoolean();//存档数据是存档是否完美的验证bug
            GameData.INIT_GAME=dis.readInt();//游戏是否首次打开
            FullVar.PACK_WOOF[0]=dis.readInt();//武器栏位0
            FullVar.PACK_WOOF[1]=dis.readInt();//武器栏位1
            FullVar.PACK_JN[0]=dis.readInt();//1技能
            FullVar.PACK_JN[1]=dis.readInt();//2技能
            GameData.HP_NUMBER=dis.readInt();//小红药数量
            GameData.GAME_MONEY=dis.readInt();//游戏金钱
            GameData.ROLE_EXP=dis.readInt();//当前经验值
            GameData.ROLE_EXPMAX=dis.readInt();//升级经验值
            GameData.ROLE_LEVEL=dis.readInt();//角色当前等级

            for(int i=0;i<GameData.ZD_SUM.length;i++)
            {
                GameData.ZD_SUM[i]=dis.readInt();
            }

            for(int i=0;i<ShopMenu.SHOP_WEP.length;i++)//武器  0未购买  1购买
            {
                ShopMenu.SHOP_WEP[i]=dis.readInt();//取得商品属性
            }

            for(int i=0;i<ShopMenu.bugJnData.length;i++)//购买技能数据
            {
                ShopMenu.bugJnData[i]=dis.readInt();
            }

            for(int i=0;i<EqutMenu.packData.length;i++)//获取装备背包的数据
            {
                // Reads each row with the length of row 0 and then its pack_fz entry, mirroring
                // the interleaved layout written by SaveData.
                for(int j=0;j<EqutMenu.packData[0].length;j++)
                {
                    EqutMenu.packData[i][j]=dis.readInt();//装备背包数据
                }

                EqutMenu.pack_fz[i]=dis.readInt();//获取强化数据
            }

            for(int i=0;i<EqutMenu.wepData.length;i++)//获取武器的升级数据
            {
                for(int j=0;j<EqutMenu.wepData[0].length;j++)
                {
                    EqutMenu.wepData[i][j]=dis.readInt();
                }
            }

            EqutMenu.wepSum=dis.readInt();//装备背包武器的采购数量
            EqutMenu.jnSum=dis.readInt();//技能书的采购数量

            for(int i=0;i<GameData.LEVEL.length;i++)//地图的过关状态
            {
                GameData.LEVEL[i]=dis.readInt();
            }

            for(int i=0;i<SimMenu.SHOP_SIM.length;i++)//加血加钱加经验的采购 状态
            {
                SimMenu.SHOP_SIM[i]=dis.readInt();
            }

            SimMenu.SIM_DOUBLE_HP=dis.readInt();//双倍血量

            SimMenu.SIM_DOUBLE_MONEY=dis.readInt();//金钱

            SimMenu.SIM_DOUBLE_EXP=dis.readInt();//经验

            for(int i=0;i<SimMenu.OPEN_INIT.length;i++)//关卡解锁条件
            {
                SimMenu.OPEN_INIT[i]=dis.readInt();
            }

            FullVar.First_Open=dis.readInt();//游戏安装后的首次打开

            dis.close();//关闭数据输入流
            fi.close();
        } catch (Exception e) {
            //读取失败时写入当前数据作为新存档
            SaveData();
        }
    }

    //按音乐id 加载并解码到内存
    public static void Music_init(int _id)
    {
        // A track loads only when its counter is not positive and its slot is null. close_Music
        // resets both together, so the next call reloads the track.
        if(musicGmax[_id]<=0&&Gdata.mp[_id]==null)//判断音乐是否加载过
        {
            // MediaPlayer.create returns null if creation fails, and open_Music then skips
            // playback for that id.
            switch (_id) {
                case 0://加载背景音乐0
                    Gdata.mp[0]=MediaPlayer.create(MID.mid, R.raw.js_music_0);

                    break;
                case 1://加载背景音乐1
                    Gdata.mp[1]=MediaPlayer.create(MID.mid, R.raw.js_music_3);

                    break;
                default:
                    break;
            }
        }

        // Increments on every call, even when nothing is loaded. Two open_Music(0) calls leave
        // musicGmax[0] at 2.
        Gdata.musicGmax[_id]++;//最外层加载次数加一
    }

    //按音乐id 开始播放音乐  默认播放循环 最外层默认是 0
    public static void open_Music(int _music_id)
    {
        // close_Music works on the current music_id, so the old track must be released before
        // music_id is reassigned; doing it afterwards would release the new slot instead.
        if(_music_id!=Gdata.music_id)
        {
            if(Gdata.mp[Gdata.music_id]!=null)
            {
                close_Music();//将之前播放的完全停止
            }
        }

        Gdata.music_id=_music_id;//将播放音乐的id赋值

        // When the same id is requested again, the player is still present and no reload happens.
        Music_init(Gdata.music_id);//判断是否需要加载音乐到内存

        if(Gdata.mp[Gdata.music_id]!=null)//判断是否问播放音乐
        {
            Gdata.mp[Gdata.music_id].setLooping(true);//默认播放循环
            // Calling this on a track that is already playing does not restart it; a track paused
            // by pause_Music resumes from where it stopped.
            if(!Gdata.mp[Gdata.music_id].isPlaying())//是否为播放中，如果音乐没播放就播放音乐
            {
                Gdata.mp[Gdata.music_id].start();//开始播放音乐
            }
        }

    }

    //按音乐id 关闭音乐并清除内存
    public static void close_Music()
    {
        // Only the current music_id slot is released; other slots keep their players.
        if(Gdata.mp[Gdata.music_id]!=null)
        {
            if(Gdata.mp[Gdata.music_id].isPlaying())//判断是否还在播放
            {
                Gdata.mp[Gdata.music_id].stop();//停止播放程序
            }

            Gdata.mp[Gdata.music_id].release();//彻底释放内存资源
            Gdata.musicGmax[Gdata.music_id]=0;//加载次数清零
            Gdata.mp[Gdata.music_id]=null;//释放音乐播放缓冲池
        }
    }

    //暂停音乐
    public static void pause_Music()
    {
        // Acts only while the mount is open. MusicMount therefore calls this before switching to
        // MUSIC_CLOSE, and later calls do nothing until it is reopened.
        if(Gdata.mp[Gdata.music_id]!=null&&Gdata.MUSIC_MOUNT==Gdata.MUSIC_OPEN)
        {
            if(Gdata.mp[Gdata.music_id].isPlaying())
            {
                Gdata.mp[Gdata.music_id].pause();//暂停音乐播放
            }
        }
    }

    //全媒体音乐挂载
    public static void MusicMount()
    {
        // Toggles playback. Starting from 0 (open), the first call pauses the track and sets 1;
        // the second calls open_Music on the same id, which resumes the existing player, and sets
        // 0 again.
        if(Gdata.MUSIC_MOUNT==Gdata.MUSIC_OPEN)
        {
            pause_Music();
            Gdata.MUSIC_MOUNT=Gdata.MUSIC_CLOSE;
        }
        else
        {
            open_Music(Gdata.music_id);
            Gdata.MUSIC_MOUNT=Gdata.MUSIC_OPEN;
        }
    }



    //单独加载音效方法
    public static AssetFileDescriptor createSoundByStream(String fileName,int index)//加载音乐流
    {

        AssetFileDescriptor sound = null;
        // Builds the asset path from the folder number and name: fileName "sod_fire" with index 3
        // gives "Sound/sod_3/sod_fire.ogg". Weapon sounds use the weapon value as the folder, and
        // other effects come from folders 100, 101 and 102.
        String soundPath="Sound/sod_"+index+"/"+fileName+".ogg";
        try
        {
            // On IOException the stack trace is printed and null is returned to the caller.
            sound = MID.mid.getAssets().openFd(soundPath);//读取音效资源
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        return sound;
    }

    public static void Sound_init(int index)
    {
        // A new pool is created on every call, at most 20 streams at a time, and the last one is
        // released. sp_id slots are overwritten only where this scene loads something.
        if(sp!=null)sp.release();
        sp = new SoundPool(20, AudioManager.STREAM_MUSIC, 100);//声音缓冲池(最大同时播放数,声音类型,音质)
        // Only the game and talk scenes load the combat set; any other index gets just the four
        // button sounds loaded below.
        switch(index)//根据场景加载音效
        {
            case FullVar.Index_GAME:
            case FullVar.Index_TALK:
                // Slots 0 to 2 hold the PACK_WOOF[1] weapon and slots 3 to 5 the PACK_WOOF[0]
                // weapon, and sound_creat relies on this offset of 3. The casing and reload sounds
                // are loaded only when WEP_ZD_ID is below ZD_SHOULEI_0; otherwise slots 1, 2, 4
                // and 5 are not written here.
                sp_id[0]=sp.load(createSoundByStream("sod_fire", FullVar.PACK_WOOF[1]),  1);//发射声音
                if(GameData.WEP_ZD_ID(FullVar.PACK_WOOF[1])<GameData.ZD_SHOULEI_0)
                {
                    sp_id[1]=sp.load(createSoundByStream("sod_danke", FullVar.PACK_WOOF[1]),  1);//单壳声音
                    sp_id[2]=sp.load(createSoundByStream("sod_shangdan", FullVar.PACK_WOOF[1]),  1);//上膛声音
                }
                sp_id[3]=sp.load(createSoundByStream("sod_fire", FullVar.PACK_WOOF[0]),  1);//发射声音
                if(GameData.WEP_ZD_ID(FullVar.PACK_WOOF[0])<GameData.ZD_SHOULEI_0)
                {
                    sp_id[4]=sp.load(createSoundByStream("sod_danke", FullVar.PACK_WOOF[0]),  1);//单壳声音
                    sp_id[5]=sp.load(createSoundByStream("sod_shangdan", FullVar.PACK_WOOF[0]),  1);//上膛声音
                }
                sp_id[6]=sp.load(createSoundByStream("null", 100),  1);//开仓音效为空
                sp_id[7]=sp.load(createSoundByStream("di_danke", 100),  1);//开仓音效
                sp_id[8]=sp.load(createSoundByStream("huan", 100),  1);//开仓音效

                // blood0 to blood2 go into slots 10 to 12 and headshot0 to headshot3 into slots 13
                // to 16. sound_creat matches these slot numbers when filtering.
                for(int i=0;i<3;i++)
                {
                    sp_id[i+10]=sp.load(createSoundByStream("blood"+i, 101),  1);//npc血溅音效
                }
                for(int i=0;i<4;i++)
                {
                    sp_id[i+13]=sp.load(createSoundByStream("headshot"+i, 101),  1);//npc死亡音效
                }

                sp_id[21]=sp.load(createSoundByStream("addhp", 102),  1);//加血音效
                sp_id[22]=sp.load(createSoundByStream("game_full", 102),  1);//通关音效
                sp_id[23]=sp.load(createSoundByStream("game_success", 102),  1);//通关音效
                sp_id[24]=sp.load(createSoundByStream("kx_sod", 102),  1);//极限大战警报
                sp_id[25]=sp.load(createSoundByStream("sod_shoulei", 102),  1);//极限大战手雷爆炸
                sp_id[26]=sp.load(createSoundByStream("sod_shanguang", 102),  1);//闪光
                sp_id[27]=sp.load(createSoundByStream("back_dj", 102),  1);
                sp_id[28]=sp.load(createSoundByStream("one", 102),  1);//一
                sp_id[29]=sp.load(createSoundByStream("two", 102),  1);//二
                sp_id[30]=sp.load(createSoundByStream("three", 102),  1);//三
                sp_id[31]=sp.load(createSoundByStream("round_fail", 102),  1);//失败

                sp_id[32]=sp.load(createSoundByStream("pain01", 102),  1);//受击音效
                sp_id[33]=sp.load(createSoundByStream("pain02", 102),  1);//受击音效
                sp_id[34]=sp.load(createSoundByStream("pain03", 102),  1);//受击音效
                sp_id[35]=sp.load(createSoundByStream("overnum", 102),  1);
                sp_id[36]=sp.load(createSoundByStream("abcds", 102),  1);//分数等级评定ABCDS


                sp_id[37]=sp.load(createSoundByStream("npc_ball", 102),  1);
                sp_id[38]=sp.load(createSoundByStream("role_huxi", 102),  1);
                sp_id[39]=sp.load(createSoundByStream("haliluya", 102),  1);
                sp_id[40]=sp.load(createSoundByStream("npc1_bg0", 102),  1);//任务npc背景音
                sp_id[41]=sp.load(createSoundByStream("npc3_bg0", 102),  1);//任务npc背景音
                sp_id[42]=sp.load(createSoundByStream("npc3_bg", 102),  1);//任务npc背景音
                sp_id[43]=sp.load(createSoundByStream("npc1_bg", 102),  1);//任务npc背景音
                sp_id[44]=sp.load(createSoundByStream("npc2_bg0", 102),  1);//任务npc背景音
                sp_id[45]=sp.load(createSoundByStream("npc2_bg", 102),  1);//任务npc背景音
                sp_id[46]=sp.load(createSoundByStream("zero", 102),  1);

                sp_id[47]=sp.load(createSoundByStream("role_dead", 102),  1);//人物死亡音效

                break;
            default:
                break;
        }

        //所有场景都加载的按钮音效
        sp_id[17]=sp.load(createSoundByStream("get_button", 102),  1);//按下按钮音效
        // Slots 17 to 20 are loaded for every scene, whatever index is passed.
        sp_id[18]=sp.load(createSoundByStream("get_sm", 102),  1);
        sp_id[19]=sp.load(createSoundByStream("get_zb", 102),  1);
        sp_id[20]=sp.load(createSoundByStream("get_back", 102),  1);//返回音效
    }

    /**
     * slot keeps the caller's number, so the stream is recorded under it even after remapping.
     * With Role_People 0, a call with 1 plays sp_id[4] and stores the stream in stream_id[1], so
     * sound_pause(1) still reaches it.
     */
    public static void sound_creat(int _shound_id)//生成音效
    {
        int slot=_shound_id;
        if(sp_id[_shound_id]!=0)
        {
            if(Role.Role_People==0&&_shound_id<=2)//Role_People为0时改用PACK_WOOF[0]武器的音效(3,4,5)
            {
                _shound_id=_shound_id+3;
            }

            // When MOUNT_SOUND is true, no effect plays at all.
            if(!(GameData.MOUNT_SOUND))
            {
                // While BG.KX_DATA is above 0, the blood and headshot slots (10 to 16) and slot 37
                // are silenced. The slot number is passed as the priority, so higher slots win
                // when the pool's 20-stream limit is reached. The last three arguments mean no
                // loop and normal rate.
                if(BG.KX_DATA>0)
                {
                    if(_shound_id!=10&&_shound_id!=11&&_shound_id!=12&&_shound_id!=37&&_shound_id!=13&&_shound_id!=14&&_shound_id!=15&&_shound_id!=16)
                        stream_id[slot]=sp.play(sp_id[_shound_id], 1, 1, _shound_id, 0, 1);//播放音效
                }
                else
                    stream_id[slot]=sp.play(sp_id[_shound_id], 1, 1, 1, 0, 1);//播放音效
            }
        }
    }

    public static void sound_pause(int _shound_id)//停止音效
    {
        // Only the most recent stream started from this slot is recorded, so earlier overlapping
        // plays of the same sound keep running.
        sp.pause(stream_id[_shound_id]);
    }

    public static void close_Sound()
    {
        // Each loaded id is unloaded and its slot zeroed so sound_creat ignores it. The pool
        // itself stays alive until the next Sound_init releases it.
        for(int i=0;i<Gdata.sp_id.length;i++)
        {
            if(Gdata.sp_id[i]!=0)
            {
                sp.unload(Gdata.sp_id[i]);//釋放聲音
                Gdata.sp_id[i]=0;
            }
        }
    }


}
