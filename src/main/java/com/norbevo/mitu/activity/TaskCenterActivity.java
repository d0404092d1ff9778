/*
 * Shows the task center as two lists, novice and everyday, each with its own TaskAdapter.
 * initViews sets up both lists. onResume reloads them from a single request every time the page
 * comes back into view, so progress made elsewhere shows up. That response holds both arrays, and
 * each one replaces its adapter's contents.
 */
package com.norbevo.mitu.activity;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.norbevo.mitu.Adapter.TaskAdapter;
import com.norbevo.mitu.R;
import com.norbevo.mitu.entity.Basic.Task;
import com.norbevo.mitu.utils.HttpUtils;
import com.norbevo.mitu.utils.XToastUtils;
import com.tencent.qcloud.tuicore.util.Callback1;
import com.tencent.qcloud.tuicore.util.Response1;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.utils.WidgetUtils;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

@Page(name = "任务中心")
public class TaskCenterActivity extends BaseActivity {

    @BindView(R.id.noviceTaskRecyclerView)
    RecyclerView noviceTaskRecyclerView;
    @BindView(R.id.everydayTaskRecyclerView)
    RecyclerView everydayTaskRecyclerView;

    TaskAdapter noviceTaskAdapter;
    TaskAdapter everydayTaskAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_center;
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadTaskList();
    }

    @Override
    protected void initViews() {
        WidgetUtils.initRecyclerView(noviceTaskRecyclerView, 1);
        WidgetUtils.initRecyclerView(everydayTaskRecyclerView, 1);
        noviceTaskAdapter = new TaskAdapter(this);
        everydayTaskAdapter = new TaskAdapter(this);
        noviceTaskRecyclerView.setAdapter(noviceTaskAdapter);
        everydayTaskRecyclerView.setAdapter(everydayTaskAdapter);
    }

    public void loadTaskList() {
        HttpUtils httpUtils = new HttpUtils();
        Map<String, Object> map = new TreeMap<>();
        httpUtils.post(this, "task/getTaskList", map, new Callback1() {
            @Override
            public void onSuccess(Response1 response) {
                // Both arrays are read from the one data object, under novice_task_list and
                // everyday_task_list.
                JSONObject data = JSONObject.parseObject(response.data);
                List<Task> noviceTaskList = JSONObject.parseArray(data.getString("novice_task_list"), Task.class);
                List<Task> everydayTaskList = JSONObject.parseArray(data.getString("everyday_task_list"), Task.class);
                noviceTaskAdapter.refresh(noviceTaskList);
                everydayTaskAdapter.refresh(everydayTaskList);
            }

            @Override
            public void onError(String msg) {
                // On error only a toast appears; both lists keep what they showed before.
                XToastUtils.toast(msg);
            }
        });
    }
}
