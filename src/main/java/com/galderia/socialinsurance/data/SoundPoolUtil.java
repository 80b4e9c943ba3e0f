/*
 * Creates eight SoundPool objects up front, one per raw sound resource, and hands them out through
 * getters so callers can play a cue for success, for failure, for a device condition and for
 * several printer outcomes. Each pool receives its single sound in the constructor, which is why a
 * Context must be supplied when the object is built. The sound ID returned by load is not kept, so
 * a caller playing from a pool must know that ID itself.
 */
package com.galderia.socialinsurance.data;

import android.content.Context;
import android.media.SoundPool;

import com.zendeza.syx.socialinsurance.R;

public class SoundPoolUtil {

	private SoundPool soundPoolSucess;

	private SoundPool soundPoolFail;

	private SoundPool soundPoolDeviceNot;

	private SoundPool soundPoolprinterOne;// 点长一声
	private SoundPool soundPoolprinterTow;// 点长2声
	private SoundPool soundPoolprinterThree;// 点长3声
	private SoundPool soundPoolprinterSucess;
	private SoundPool soundPoolprinterFail;

	public SoundPoolUtil(Context context) {
		// Each pool allows one stream at a time on the system audio stream, so replaying the same
		// cue stops its earlier playback, while cues in separate pools can sound together.
		soundPoolSucess = new SoundPool(1, android.media.AudioManager.STREAM_SYSTEM, 5);
		// Loading is asynchronous, so a play call made right after construction may find the
		// sample not yet ready.
		soundPoolSucess.load(context, R.raw.yz_sucess, 1);

		soundPoolFail = new SoundPool(1, android.media.AudioManager.STREAM_SYSTEM, 5);
		soundPoolFail.load(context, R.raw.yz_faile, 1);

		soundPoolDeviceNot = new SoundPool(1, android.media.AudioManager.STREAM_SYSTEM, 5);
		soundPoolDeviceNot.load(context, R.raw.ljsb, 1);

		soundPoolprinterSucess = new SoundPool(1, android.media.AudioManager.STREAM_SYSTEM, 5);
		soundPoolprinterSucess.load(context, R.raw.dmz_sucess, 1);

		soundPoolprinterFail = new SoundPool(1, android.media.AudioManager.STREAM_SYSTEM, 5);
		soundPoolprinterFail.load(context, R.raw.dmz_faile, 1);

		soundPoolprinterOne = new SoundPool(1, android.media.AudioManager.STREAM_SYSTEM, 5);
		soundPoolprinterOne.load(context, R.raw.dmz_1, 1);

		soundPoolprinterTow = new SoundPool(1, android.media.AudioManager.STREAM_SYSTEM, 5);
		soundPoolprinterTow.load(context, R.raw.dmz_2, 1);

		soundPoolprinterThree = new SoundPool(1, android.media.AudioManager.STREAM_SYSTEM, 5);
		soundPoolprinterThree.load(context, R.raw.dmz_3, 1);
	}

	public SoundPool getSoundPoolSucess() {
		return soundPoolSucess;
	}

	/**
	 * The setters swap only the reference, and no sound is loaded into the pool passed in.
	 */
	public void setSoundPoolSucess(SoundPool soundPoolSucess) {
		this.soundPoolSucess = soundPoolSucess;
	}

	public SoundPool getSoundPoolFail() {
		return soundPoolFail;
	}

	public void setSoundPoolFail(SoundPool soundPoolFail) {
		this.soundPoolFail = soundPoolFail;
	}

	public SoundPool getSoundPoolDeviceNot() {
		return soundPoolDeviceNot;
	}

	public void setSoundPoolDeviceNot(SoundPool soundPoolDeviceNot) {
		this.soundPoolDeviceNot = soundPoolDeviceNot;
	}

	public SoundPool getSoundPoolprinterSucess() {
		return soundPoolprinterSucess;
	}

	public void setSoundPoolprinterSucess(SoundPool soundPoolprinterSucess) {
		this.soundPoolprinterSucess = soundPoolprinterSucess;
	}

	public SoundPool getSoundPoolprinterOne() {
		return soundPoolprinterOne;
	}

	public void setSoundPoolprinterOne(SoundPool soundPoolprinterOne) {
		this.soundPoolprinterOne = soundPoolprinterOne;
	}

	public SoundPool getSoundPoolprinterTow() {
		return soundPoolprinterTow;
	}

	public void setSoundPoolprinterTow(SoundPool soundPoolprinterTow) {
		this.soundPoolprinterTow = soundPoolprinterTow;
	}

	public SoundPool getSoundPoolprinterThree() {
		return soundPoolprinterThree;
	}

	public void setSoundPoolprinterThree(SoundPool soundPoolprinterThree) {
		this.soundPoolprinterThree = soundPoolprinterThree;
	}

	public SoundPool getSoundPoolprinterFail() {
		return soundPoolprinterFail;
	}

	public void setSoundPoolprinterFail(SoundPool soundPoolprinterFail) {
		this.soundPoolprinterFail = soundPoolprinterFail;
	}

}
