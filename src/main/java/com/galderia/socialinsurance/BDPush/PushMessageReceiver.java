package com.galderia.socialinsurance.BDPush;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.galderia.socialinsurance.db.bean.MessageData;
import com.galderia.socialinsurance.db.dao.MessageDao;
import com.galderia.socialinsurance.util.PreferencesUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives pushed messages. Each message is a JSON object with title, description, bzr029,
 * aae011, aae036, version and url. A new message is stored unread in PUSH_MESSAGE.db and
 * announced with the broadcast "MSG_INFORMATION_RECEIVER" while the MESSAGE_REMIND setting is on;
 * a message already stored is skipped.
 */
public class PushMessageReceiver extends com.baidu.android.pushservice.PushMessageReceiver {
	private static final String TAG = "PushMessageReceiver";

	@Override
	public void onMessage(Context context, String message, String customContentString) {
		if (message == null) {
			return;
		}
		MessageData data = new MessageData();
		try {
			JSONObject object = new JSONObject(message);
			data.setTitle(object.optString("title"));
			data.setDescription(object.optString("description"));
			data.setBzr029(object.optString("bzr029"));
			data.setAae011(object.optString("aae011"));
			data.setAae036(object.optString("aae036"));
			data.setVersion(object.optString("version"));
			data.setUrl(object.optString("url"));
		} catch (JSONException e) {
			Log.e(TAG, "消息格式错误: " + message);
			return;
		}
		MessageDao messageDao = new MessageDao(context.getApplicationContext());
		if (messageDao.queryMessageDataExistCount(data)) {
			return;
		}
		if (messageDao.insertSingleData(data) == 0
				&& PreferencesUtil.getPreferenceBooleanData(context, "MESSAGE_REMIND", true)) {
			context.sendBroadcast(new Intent("MSG_INFORMATION_RECEIVER"));
		}
	}
}
