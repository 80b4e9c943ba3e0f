/*
 * Shows a grid of drug-directory entries loaded from YYDataSet and sends each tap either to the
 * payment plugin or to another screen. onCreate builds the grid first and then fills it. The list
 * that feeds the adapter is the same one the click listener reads by position, so a tapped
 * position indexes the entry the adapter drew there. The plugin is obtained once for each activity
 * instance.
 */
package com.galderia.socialinsurance.activity.yyt;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.galderia.socialinsurance.activity.BaseActivity;
import com.galderia.socialinsurance.adapter.yyt.DrugTypeDataAdapter;
import com.galderia.socialinsurance.data.yyt.DrugTypeData;
import com.galderia.socialinsurance.data.yyt.YYDataSet;
import com.galderia.socialinsurance.pos.plugintype.AbsPlugin;
import com.galderia.socialinsurance.pos.plugintype.PluginFactory;
import com.galderia.socialinsurance.util.ToastUtil;
import com.zendeza.syx.socialinsurance.R;

import java.util.List;

public class DrugdirectoryActivity extends BaseActivity implements View.OnClickListener  {
    private GridView mOperateGridView;
    private DrugTypeDataAdapter mOperateWorksAdapter;
    
    private List<DrugTypeData> mOperateWorksList;
    
    /**
     * Built when the instance is constructed, with this activity handed to the factory; the click
     * listener reuses it for every launch.
     */
    private AbsPlugin plugin = PluginFactory.getJLSBPlugin(DrugdirectoryActivity.this);
    
    private String pan = null;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yyt_drugdirectory_activity);
        // initView must run first: initData sets the adapter on the grid that initView looks up,
        // and the reverse order would dereference a null grid.
        initView();
        initData();
    }

    private void initView() {
        mOperateGridView = (GridView) findViewById(R.id.operateGridView);
        mOperateGridView.setSelector(R.color.transparente_color); // 点击时背景色变透明
        mOperateGridView.setOnItemClickListener(itemClick);
    }

    private void initData(){
        YYDataSet mDataSet = new YYDataSet(this);
        // Kept in a field because itemClick reads entries from it by position.
        mOperateWorksList = mDataSet.getDrugTypelist();
        
        mOperateWorksAdapter = new DrugTypeDataAdapter(mOperateWorksList,this);
        mOperateGridView.setAdapter(mOperateWorksAdapter);
    }
    
    private void initLocation(){
        pan = getIntent().getStringExtra("PAN");
        if(!TextUtils.isEmpty(pan)){
            ToastUtil.showShortToast(this, pan);
        }
        plugin.setMobileStr("13000000000");
    }
    
    @Override
    public void onClick(View v) {
        v.getId();
    }
    
    AdapterView.OnItemClickListener itemClick = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view,
                int position, long id) {
            
            DrugTypeData temp = mOperateWorksList.get(position);
            
            // The two codes are tested with ==, which compares references; when either test holds,
            // the plugin launch is called with a fixed amount string, otherwise the entry's class
            // path names the screen to open.
            if(temp.getOperateType()=="0002"||temp.getOperateType()=="0104"){
                plugin.jump2LAUNCH("0.01");
            }else{
                Intent intent = new Intent();
                intent.setClassName(DrugdirectoryActivity.this, temp.getClassPath());
                // If the target activity is already on top of the task, it receives onNewIntent
                // instead of a second copy being created.
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                // Called right after startActivity so that the slide-in and slide-out pair
                // replaces the default transition.
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            }
        }
    };
}
