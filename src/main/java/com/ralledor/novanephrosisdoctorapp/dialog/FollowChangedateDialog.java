/*
 * Shows follow-up dates from a PatientFollowDateListBean in a narrowed dialog and hands the tapped
 * date to a callback. show first builds dateList, skipping blank dates, and only then calls
 * initView, which inflates the layout, binds an ArrayAdapter over that list and sets the window
 * width. Tapping an item dismisses the dialog before passing the chosen string to
 * returnFollowDateCallBack. With no records a text dialog appears instead, and if every date is
 * blank nothing is shown.
 */
package com.ralledor.novanephrosisdoctorapp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.ralledor.novanephrosisdoctorapp.R;
import com.ralledor.novanephrosisdoctorapp.model.PatientFollowDateListBean;
import com.ralledor.novanephrosisdoctorapp.utils.LUtils;

import java.util.ArrayList;
import java.util.List;

public class FollowChangedateDialog extends Dialog {

		
		private ListView listview_date;
		private Context context;
		private View baseView;
		private LayoutInflater inflater;
		private returnFollowDateCallBack dateCallBack;
		/**
		 * Filled by show before initView; the adapter is built over this list, so it must be set
		 * first.
		 */
		private List<String> dateList ;

		public FollowChangedateDialog(Context context,returnFollowDateCallBack dateCallBack){
			super(context,R.style.Theme_loading_dialog);
			setCancelable(true); // 点击返回键可以取消  
			// The back key cancels, but a tap outside does not, so the dialog closes only by back
			// or by picking a date.
			setCanceledOnTouchOutside(false);
			this.context =context;
			this.dateCallBack = dateCallBack;
			inflater = LayoutInflater.from(context);
		}
		
		public interface returnFollowDateCallBack{
			public void getFollowDate(String dateStr);
		}
		
		private void initView(){
			baseView = inflater.inflate(R.layout.dialog_follow_change_date, null);
			listview_date = (ListView)baseView.findViewById(R.id.listview_date);
			final ArrayAdapter mAdapter = new ArrayAdapter<String>(context, R.layout.item_suifang_date, dateList);
			listview_date.setAdapter(mAdapter);
			
			this.setContentView(baseView);
			
			WindowManager windowManager =getWindow().getWindowManager();
			Display display = windowManager.getDefaultDisplay();
			WindowManager.LayoutParams lp=getWindow().getAttributes();
			// For example, on a 1080-pixel-wide display the dialog becomes (int)(1080 * 0.65) =
			// 702 pixels wide.
			lp.width = (int) (display.getWidth() * 0.65);
			getWindow().setAttributes(lp);
			
			listview_date.setOnItemClickListener(new AdapterView.OnItemClickListener(){

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// Dismisses before calling back, so the callback runs with the dialog already
					// closed.
					FollowChangedateDialog.this.dismiss();
					String itemValue = mAdapter.getItem(position).toString();
					dateCallBack.getFollowDate(itemValue);
				}
				
			});
		}
		
		public void show(PatientFollowDateListBean patientFollowList){
			//填充随访日期列表
			if(null == patientFollowList || patientFollowList.getInfor().isEmpty()){
				LUtils.showTextDialog(context, "暂无随访记录");
				return;
			}
			dateList = new ArrayList<String>();
			// Entries whose follow date is null or empty are skipped, so only usable strings reach
			// the list.
			for(PatientFollowDateListBean.InforBean bean : patientFollowList.getInfor()){
				if(!TextUtils.isEmpty(bean.getFollowDate()))
					dateList.add(bean.getFollowDate());
			}
			
			// If every entry was skipped, returns silently without showing anything.
			if(dateList.isEmpty())
				return;
			
			// Runs on every show, re-inflating the layout and replacing the content view with a
			// fresh adapter.
			initView();
			
			super.show();
		}
		
		public void dismiss(){
			super.dismiss();
		}
	
}
