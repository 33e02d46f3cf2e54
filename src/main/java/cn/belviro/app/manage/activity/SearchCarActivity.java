/*
 * Searches vehicles by plate and opens the task screen for a chosen plate. Typing, the search
 * button and pulls on the list call searchByPlate, which asks for one page of matching plates.
 * Pressing enter or tapping a list row calls queryTaskList instead. Every reply arrives in
 * onResult and is routed by its request tag. pageNumber and keyword are the paging state that
 * these paths share, and onResume separately uploads Bluetooth operation logs held in UserCache.
 */
package cn.belviro.app.manage.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.belviro.app.manage.bean.SearchCarListBean;
import cn.belviro.app.manage.bean.TaskListsBean;
import cn.belviro.app.manage.UserCache;
import cn.belviro.app.manage.util.RequestSigner;
import cn.belviro.app.manage.model.GetTaskListsModel;
import cn.belviro.app.manage.model.SaveBluetoothLogModel;
import cn.belviro.app.manage.model.SearchCarListModel;

import com.baojiacg.bjfs.R;
import com.zalleria.library.adapter.BaseListAdapter;
import com.zalleria.library.holder.ListViewHolder;
import com.zalleria.library.view.ClearableEditText;
import com.zalleria.library.view.NoDataView;
import com.zalleria.library.view.pulltorefresh.PullToRefreshBase;
import com.zalleria.library.view.pulltorefresh.PullToRefreshListView;

import commonlibrary.response.ResponseCallback;
import commonlibrary.volley.RequestMap;

import java.util.List;

public class SearchCarActivity extends BaseMapActivity implements PullToRefreshBase.OnRefreshListener2, ResponseCallback {
  @BindView(R.id.tv_title_top)
  TextView tvTitle;
  @BindView(R.id.iv_title_right)
  ImageView ivtitleright;
  @BindView(R.id.et_search_car)
  ClearableEditText searchCarView;
  @BindView(R.id.tv_search)
  TextView tvSearch;
  @BindView(R.id.lv_search)
  PullToRefreshListView lvSearch;
  @BindView(R.id.search_nodata)
  NoDataView searchNodata;
  private List<String> searchResults;
  private BaseListAdapter<String> adapter;
  /**
   * One-based page for the next searchByPlate. It is reset to 1 for a new search, raised by
   * pull-up, and lowered again when a reply fails.
   */
  private int pageNumber = 1;
  /**
   * This is set by the search button and by typing. Pull-down and pull-up reuse it, so before
   * either they page with a null plate.
   */
  private String keyword;
  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);
    tvTitle.setText("车辆搜索");
    ivtitleright.setVisibility(View.GONE);
    searchCarView.setOnKeyListener(new View.OnKeyListener() {
      @Override public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Checking only ACTION_DOWN keeps one key press from running the query twice on down and
        // up. Returning false lets the event carry on.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
          InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
          imm.hideSoftInputFromWindow(SearchCarActivity.this.getCurrentFocus().getWindowToken(),
              InputMethodManager.HIDE_NOT_ALWAYS);
          // A user id of "-1" is treated as logged out, so the query is replaced by opening
          // LoginActivity.
          if (TextUtils.equals(UserCache.getUserId(), "-1")) {
            openActivity(LoginActivity.class);
          } else {
            String plateNumber = searchCarView.getText().toString();
            if (!"".equals(plateNumber)) {
              // Enter skips the plate list and queries tasks for the typed text directly. This is
              // the same call a tap on a list row makes.
              queryTaskList(plateNumber);
            } else {
              showToast("请输入车牌号");
            }
          }
        }
        return false;
      }
    });
    // Loads the first page with an empty plate before any typing, while pageNumber still holds its
    // initial 1.
    searchByPlate("");
    searchCarView.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      // Every edit sends a new request for page 1 with the current text.
      @Override public void afterTextChanged(Editable s) {
        String key = searchCarView.getText().toString();
        pageNumber = 1;
        keyword = key;
        searchByPlate(key);
      }
    });
    // The adapter starts with searchResults, which is still null here. onResult later fills it
    // through setData or addData.
    setupList(searchResults);
    adapter.notifyDataSetChanged();
  }

  @Override protected void onResume() {
    super.onResume();
    Log.e("TAG", "onResume");
    // The stored logs are a JSON string. An empty value or the literal "[{},{}]" is skipped;
    // anything else is uploaded each time the activity resumes.
    String json = UserCache.getOpBleLogs();
    Log.e("TAG", "json================"+json);
    if (!TextUtils.isEmpty(json)) {
      if (!TextUtils.equals("[{},{}]", json) && !"[{},{}]".equals(json)) {
        uploadBluetoothLog(json);
      }
    }
  }

  private void uploadBluetoothLog(String json) {
    RequestMap rm = new RequestMap();
    rm.put("opLogs", json);
    Log.e("TAG", "json========"+json);
    // Every request here follows the same order: put the fields, then compute the token over the
    // path and the map, then put the token and create the model.
    String token = RequestSigner.sign("vehicleTaskInterface/saveBluetoothVehicleLog", rm);
    rm.put("token", token);
    // The last argument is the tag onResult receives as msgWhat, and 2 marks the log upload.
    new SaveBluetoothLogModel(this, rm, 2);
  }

  @Override public int getLayoutId() {
    return R.layout.activity_search_car;
  }

  @OnClick({ R.id.iv_back, R.id.tv_search }) public void onViewClick(View view) {
    switch (view.getId()) {

      case R.id.iv_back:
        finish();
        break;
      case R.id.tv_search:
        // Unlike typing, the button checks login first and refuses an empty box.
        if (TextUtils.equals(UserCache.getUserId(), "-1")) {
          openActivity(LoginActivity.class);
        } else {
          // The paging handlers reuse keyword.
          keyword = searchCarView.getText().toString();
          if (!"".equals(keyword)) {
            pageNumber = 1;
            searchByPlate(keyword);
          } else {
            showToast("请输入车牌号");
          }
        }
        break;
    }
  }

  /**
   * Requests one page of 10 plates matching plateNumber. The response is tagged with R.id.tv_search,
   * which onResult uses to tell it apart from the task-list reply (1) and the log reply (2).
   */
  private void searchByPlate(String plateNumber) {
    RequestMap rm = new RequestMap();
    // A page holds 10 plates, and onResult compares the reply's size with the same 10.
    rm.put("pageSize", "10");
    rm.put("pageNumber", String.valueOf(pageNumber));
    rm.put("plateNumber", plateNumber);
    String token = RequestSigner.sign("carManager/getPlateNumberList", rm);
    rm.put("token", token);
    new SearchCarListModel(this, rm, R.id.tv_search);
  }

  private void queryTaskList(String plateNumber) {
    String lat = UserCache.getLatitude();
    String lng = UserCache.getLongitude();
    RequestMap rm = new RequestMap();
    showLoading(SearchCarActivity.this, true, "正在搜索车辆...");
    rm.setShowNetDialog(SearchCarActivity.this);
    rm.put("plateNumber", plateNumber);
    rm.put("lat", lat);
    rm.put("lng", lng);
    String token = RequestSigner.sign("vehicleUnLockInterface/taskList", rm);
    rm.put("token", token);
    // Tag 1 routes the reply to the task branch of onResult. The loading dialog shown above is
    // closed by the dismissLoading call at the start of onResult.
    new GetTaskListsModel(SearchCarActivity.this, rm, 1);
  }

  @Override public void onResult(Object object, int msgWhat) {
    // Every reply, whatever its tag, closes the loading dialog first.
    dismissLoading();
    if (msgWhat == R.id.tv_search) {
      SearchCarListBean searchCarListBean = (SearchCarListBean) object;
      // "10000" is taken as success. Any other code leaves the list as it was, ends the pull and
      // lowers a raised page number again.
      if (TextUtils.equals(searchCarListBean.getCode(), "10000")) {
        searchResults = searchCarListBean.getData();
        // Page 1 replaces the adapter's data and later pages append to it. A new search, which
        // resets pageNumber to 1, therefore drops the earlier results.
        if (pageNumber == 1) {
          adapter.setData(searchResults);
        } else {
          adapter.addData(searchResults);
        }
        lvSearch.onRefreshComplete();
        if (searchResults != null && !searchResults.isEmpty()) {
          // Fewer than 10 rows, for example 7, marks the last page, so only pull-down stays on. A
          // full page of 10 turns pull-up on too, even if the next page then comes back empty.
          if (searchResults.size() < 10) {
            searchNodata.setVisibility(View.GONE);
            lvSearch.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
          } else {
            searchNodata.setVisibility(View.GONE);
            lvSearch.setMode(PullToRefreshBase.Mode.BOTH);
          }

        } else {
          // An empty or null first page shows the no-data view; any empty page turns pull-up off.
          if (pageNumber == 1) {
            searchNodata.setVisibility(View.VISIBLE);
            showToast(getString(R.string.search_nodata));
            lvSearch.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
          } else {
            lvSearch.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
          }
        }
        // The item listener is set again on every successful plate reply, and each one replaces
        // the last.
        lvSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
          public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            List<String> plates = adapter.getData();
            // The row position is taken as one above the adapter index, so position 1 is the first
            // plate.
            String plateNumber = plates.get(position - 1);
            queryTaskList(plateNumber);
          }
        });
      } else {
        lvSearch.onRefreshComplete();
        // Undoes a pull-up's increment so that a retry asks for the same page. A failed page 3
        // sets pageNumber back to 2, so the next pull-up asks for 3 again, while page 1 stays at
        // 1.
        pageNumber = Math.max(1, pageNumber - 1);
      }
    } else if (msgWhat == 1) {
      TaskListsBean tasksBean = (TaskListsBean) object;
      if (TextUtils.equals(tasksBean.getCode(), "10000")) {
        List<TaskListsBean.DataBean> data = tasksBean.getData();
        // Only the first task is checked. Status 0 opens HavegotTaskActivity with its id, and
        // statuses 1, 2, 3 and 5 open TaskingActivity with the whole list. Any other status does
        // nothing.
        if (data.size() > 0) {
          int taskstatus = data.get(0).getTaskstatus();
          int id = data.get(0).getId();
          if (taskstatus == 0) {
            HavegotTaskActivity.start(this, String.valueOf(id), "0");
          } else if (taskstatus == 1 || taskstatus == 2 || taskstatus == 3 || taskstatus == 5) {
            TaskingActivity.start(this, data);
          }
        } else {
          showToast("当前车辆无任务");
        }
      } else if (!TextUtils.equals(tasksBean.getCode(), "10002")) {
        showToast(tasksBean.getMessage());
      }
    } else if (msgWhat == 2) {
      // The reply to the log upload is only written to the log and is not checked further.
      String json = (String) object;
      Log.e("TAG","上传的蓝牙日志=============="+json);
    }
  }

  private void setupList(List<String> searchResults) {
    // Each row shows one plate string as the text of tv_appoint_common.
    adapter = new BaseListAdapter<String>(this, searchResults, R.layout.item_appoint_common) {
      @Override public void convert(ListViewHolder holder, String item) {
        ((TextView) holder.getView(R.id.tv_appoint_common)).setText(item);
      }
    };
    lvSearch.setAdapter(adapter);
    lvSearch.setOnRefreshListener(this);
  }

  @Override public void onPullDownToRefresh(PullToRefreshBase refreshView) {
    // Pulls send no request while the user id is "-1".
    if (!TextUtils.equals(UserCache.getUserId(), "-1")) {
      pageNumber = 1;
      searchByPlate(keyword);
    }
  }

  @Override public void onPullUpToRefresh(PullToRefreshBase refreshView) {
    if (!TextUtils.equals(UserCache.getUserId(), "-1")) {
      // The page is raised before the request is sent, and onResult lowers it again if the reply
      // is not a success.
      pageNumber++;
      searchByPlate(keyword);
    }
  }
}
