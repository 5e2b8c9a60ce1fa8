/*
 * Plays background music through one MediaPlayer and short effects through a SoundPool, each gated
 * by its on/off flag and both sharing one volume. The constructor loads every SOUND_ID entry into
 * the pool and publishes itself as instance. playSound indexes soundIds by position in SOUND_ID,
 * so that array's order is what callers rely on.
 */
package you.haitao.tool;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.media.SoundPool;

import you.haitao.huawei.R;

/**
 * 背景音乐与音效
 */
public class Music {

	public static Music instance;

	public boolean isStartMusic = true;
	public boolean isStartSound = true;

	/**
	 * playSound indices: 0-2 blade swish, 7 + fruit id for ids 0-2 (8 the dragon fruit), 11, 12
	 * and 14 for fruit ids 13, 14 and 12, 18 double, 19 ice, 20 craze, 21 fruit thrown, 22 and 38
	 * bomb thrown, 23-26 splatters, 39 blast, 42 goal and tutorial chime, 43 stage end, 46 bomb
	 * bounced off.
	 */
	static final int[] SOUND_ID = { R.raw.slash1, R.raw.slash2, R.raw.slash3, R.raw.slash4,
			R.raw.slash5, R.raw.slash6, R.raw.slash7, R.raw.xigua, R.raw.huolongguo, R.raw.pingguo,
			R.raw.chenzi, R.raw.caomei, R.raw.taozi, R.raw.boluo, R.raw.mihoutao, R.raw.mangguo,
			R.raw.xiangjiao, R.raw.yezi, R.raw.sx2, R.raw.sice, R.raw.sfrenzy, R.raw.tanchu1,
			R.raw.rollbomb, R.raw.splattermedium1, R.raw.splattermedium2, R.raw.splattersmall1,
			R.raw.splattersmall2, R.raw.combo1, R.raw.combo2, R.raw.combo3, R.raw.combo4,
			R.raw.combo5, R.raw.combo6, R.raw.combo7, R.raw.combo8, R.raw.baoji, R.raw.newhigh,
			R.raw.avoidbomb, R.raw.bombfire, R.raw.bomb, R.raw.bombb, R.raw.tanchu2,
			R.raw.ganmebegin, R.raw.gameover, R.raw.exit, R.raw.rollfruit, R.raw.tankai };

	Context context;
	SoundPool soundPool;
	/**
	 * Parallel to SOUND_ID: each entry is the pool's id for the resource at the same position.
	 */
	int[] soundIds = new int[SOUND_ID.length];
	MediaPlayer player;
	String musicName;
	/** 音量 0..1 */
	float volume = 1f;

	public Music(Context context) {
		this.context = context;
		soundPool = new SoundPool.Builder().setMaxStreams(8)
				.setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME).build())
				.build();
		for (int i = 0; i < SOUND_ID.length; i++) {
			soundIds[i] = soundPool.load(context, SOUND_ID[i], 1);
		}
		instance = this;
	}

	/**
	 * Keeps the player when name is already loaded, so a playing tune goes on.
	 */
	public void loadMusic(String name) {
		if (name.equals(musicName)) {
			return;
		}
		// The old player is released before it is replaced, so only one is held at a time.
		if (player != null) {
			player.release();
		}
		musicName = name;
		// The tune is looked up as a raw resource by its name.
		player = MediaPlayer.create(context,
				context.getResources().getIdentifier(name, "raw", context.getPackageName()));
		// A new player picks up the current volume, so volume changes survive a change of tune.
		player.setVolume(volume, volume);
	}

	public void playMusic(String name, boolean loop) {
		loadMusic(name);
		// An already playing tune is not restarted. With music off, the tune is still loaded but
		// stays silent.
		if (isStartMusic && !player.isPlaying()) {
			player.setLooping(loop);
			player.start();
		}
	}

	public void stopMusic() {
		if (player != null && player.isPlaying()) {
			// pause rather than stop keeps the player startable, so a later playMusic with the
			// same name resumes it.
			player.pause();
		}
	}

	public void playSound(int index, int loop) {
		if (isStartSound) {
			// loop follows SoundPool: 0 plays once and -1 repeats until stopped.
			soundPool.play(soundIds[index], volume, volume, 1, loop, 1f);
		}
	}

	public void setVolume(float volume) {
		this.volume = volume;
		if (player != null) {
			player.setVolume(volume, volume);
		}
	}

	/** 当前音量 0..100 */
	public int getCurVol() {
		// 0.5 gives 50; the cast truncates, so 0.999 gives 99.
		return (int) (volume * 100);
	}
}
