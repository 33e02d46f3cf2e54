/*
 * initViews looks up the views and registers this activity as the click listener of each button it
 * finds. onClick then chooses the action from the clicked view's id. Each host button writes a
 * literal into ApiUrls.BASE_URL and then refreshes the label from that field, so the label shows
 * what is stored. The log button only starts LogActivity and leaves the host alone.
 */
package cn.belviro.app.manage.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.baojiacg.bjfs.R;
import com.zalleria.library.ApiUrls;

/**
 * Switches ApiUrls.BASE_URL at runtime among fixed hosts or one typed by the user, and opens
 * LogActivity. The change is a static field set in memory only.
 */
public class SetUrlActivity extends BaseMapActivity implements View.OnClickListener{
	
	/**
	 * Shows the host in effect. It is set in initViews and again after each successful change.
	 */
	private TextView currentHostText;
	private Button testButton;
	private Button otherButton;
	private Button onlineButton;
	private EditText otherUrlInput;
	private Button xinfangxiangButton;
	private Button testOneButton;
	private Button testTwoButton;
	private Button testThreeButton;
	private Button lookupLogButton;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_seturl);
		initViews();
	}
	@Override
	public int getLayoutId() {
		return R.layout.activity_seturl;
	}

    /**
     * 初始化UI
     */
    private void initViews(){
    	// Each lookup is cast to the declared type, so these ids must name a TextView, an EditText
    	// and Buttons in the layout, or the cast fails when the screen opens.
    	currentHostText = (TextView)findViewById(R.id.txt_current_host);
        otherUrlInput = (EditText)findViewById(R.id.edt_url_test_other);
    	otherButton = (Button)findViewById(R.id.btn_url_set_other);
    	onlineButton = (Button)findViewById(R.id.btn_url_set_other);
    	onlineButton = (Button)findViewById(R.id.btn_url_set_online);
    	testButton = (Button)findViewById(R.id.btn_url_set_test);
    	
    	// Shows the value held when the screen opens, which may have been set earlier in the same
    	// process.
    	currentHostText.setText("当前环境:" +ApiUrls.BASE_URL);
    	onlineButton.setOnClickListener(this);
    	testButton.setOnClickListener(this);
    	otherButton.setOnClickListener(this);
    	xinfangxiangButton = (Button) findViewById(R.id.btn_url_set_test_xinfangxiang);
    	xinfangxiangButton.setOnClickListener(this);
        testOneButton = (Button) findViewById(R.id.btn_url_set_test_one);
        testTwoButton = (Button) findViewById(R.id.btn_url_set_test_two);
        testThreeButton = (Button) findViewById(R.id.btn_url_set_test_three);
        testOneButton.setOnClickListener(this);
        testTwoButton.setOnClickListener(this);
        testThreeButton.setOnClickListener(this);
        lookupLogButton = (Button) findViewById(R.id.btn_lookup_log);
        // Every button sends its clicks to this activity, so a new button also needs its own
        // branch in onClick.
        lookupLogButton.setOnClickListener(this);
    }
    
    /**
     * Every host button overwrites ApiUrls.BASE_URL, and the toast and label confirm the new value.
     * Only requests made after the change use it.
     */
    @Override
    public void onClick(View v) {
    	if(v.getId() == R.id.btn_url_set_online){
    		ApiUrls.BASE_URL = "http://test.service.example";
            showToast("设置成功!");
            currentHostText.setText("当前环境:" +ApiUrls.BASE_URL);
        }else if(v.getId() == R.id.btn_url_set_test){
            ApiUrls.BASE_URL = "http://staging.service.example/app";
            showToast("设置成功!");
            currentHostText.setText("当前环境:"+ApiUrls.BASE_URL);
        }
        else if(v.getId() == R.id.btn_url_set_other){
        	// The text is trimmed before the check, so input of only spaces counts as empty and
        	// leaves both the host and the label unchanged.
        	String otherUrl = otherUrlInput.getText().toString().trim();
        	if(!TextUtils.isEmpty(otherUrl)){
        		ApiUrls.BASE_URL = otherUrl;
                showToast("设置成功!");
                currentHostText.setText("当前环境:" +ApiUrls.BASE_URL);
        	}

        }else if(v.getId() == R.id.btn_url_set_test_xinfangxiang){
            // Unlike the others, this host ends with a slash; identity adds it to the others.
            ApiUrls.BASE_URL = "http://staging.service.example/manager/";
            showToast("设置成功!");
            currentHostText.setText("当前环境:" +ApiUrls.BASE_URL);

        }else if(v.getId() == R.id.btn_url_set_test_one){
            ApiUrls.BASE_URL = "http://test1.service.example";
            showToast("设置成功!");
            currentHostText.setText("当前环境:" +ApiUrls.BASE_URL);

        }else if(v.getId() == R.id.btn_url_set_test_two){
            ApiUrls.BASE_URL = "http://test2.service.example";
            showToast("设置成功!");
            currentHostText.setText("当前环境:" +ApiUrls.BASE_URL);

        }else if(v.getId() == R.id.btn_url_set_test_three){
            ApiUrls.BASE_URL = "http://test3.service.example";
            showToast("设置成功!");
            currentHostText.setText("当前环境:" +ApiUrls.BASE_URL);


        }else if (v.getId() == R.id.btn_lookup_log){
            // Starts LogActivity by explicit class with no extras.
            Intent mintent = new Intent();
            mintent.setClass(SetUrlActivity.this,LogActivity.class);
            startActivity(mintent);
        }
    }
    
}
