/*
 * Lists every stored message and opens MessageDetail for the tapped entry. initView wires the list
 * and back button before initData loads the messages from MessageDao and attaches the adapter. The
 * list field filled by initData is what the click handler indexes into.
 */
package com.galderia.socialinsurance.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.galderia.socialinsurance.adapter.MessageAdapter;
import com.galderia.socialinsurance.db.bean.MessageData;
import com.galderia.socialinsurance.db.dao.MessageDao;
import com.zendeza.syx.socialinsurance.R;

import java.util.List;

public class MessageCenter extends BaseActivity implements View.OnClickListener {

	private LinearLayout backBtn;
	private ListView listView;	
	private MessageAdapter adapter;
	private TextView noContentMsg;
	private List<MessageData> list;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature runs before setContentView, which Android requires for window
		// features.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message_center);
		initView();
		initData();
	}
	
	private void initData(){
		// 全部消息，新的在前（limit -1 即不限条数）
		list = new MessageDao(this).queryMessageData(-1, 0);
		// An empty result shows the placeholder text, and the adapter is still attached with no
		// rows.
		if (list.size() == 0) {
			noContentMsg.setVisibility(View.VISIBLE);
		}else{
			noContentMsg.setVisibility(View.GONE);
		}
		adapter = new MessageAdapter(list,MessageCenter.this);
		listView.setAdapter(adapter);		
	}
	
	private void initView(){
		backBtn = (LinearLayout) findViewById(R.id.back_btn);	
		backBtn.setOnClickListener(this);
		listView = (ListView) findViewById(R.id.msg_list);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// position indexes the same list given to the adapter, so each row resolves to its
				// MessageData. That object travels as a Serializable extra under the key
				// MessageDetail reads.
				MessageData notice = list.get(position);
				Bundle bundle = new Bundle();
				bundle.putSerializable("MSG_DETAILE_INF", notice);
				startActivity(new Intent(MessageCenter.this,
						MessageDetail.class).putExtras(bundle));
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}
		});
		listView.setSelector(R.color.transparente_color);
		noContentMsg = (TextView) findViewById(R.id.no_content_msg);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.back_btn:
				finish();
				overridePendingTransition(R.anim.push_right_out, R.anim.push_right_in);
				break;
	
			default:
				break;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the screen with the right-push animations, the reverse of the left-push pair
		// used when opening a message.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.push_right_out, R.anim.push_right_in);
		}
		return super.onKeyDown(keyCode, event);
	}
}
