/*
 * Shows a modal progress dialog for a download, whose bar and label callers fill in through
 * setDownloadProgress and setDownloadText. The views are looked up only in onCreate, so updates
 * sent before the dialog is first shown are ignored. onCreate runs initView, initListener and
 * initData in that order as hooks that subclasses can override, and initView inflates whichever
 * layout setRes_contentView chose.
 */
package com.brivira.oneshopping.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brivira.oneshopping.R;

public class DownloadProgressDialog extends Dialog {

	protected DownloadProgressDialog.OnCancelListener onCancelListener;
	protected OnConfirmListener onConfirmListener;

	private int res_contentView = R.layout.dialog_download_progress;
	private ProgressBar pb_apkDownload;
	private TextView tv_apkDownload;
	private Context context;

	public DownloadProgressDialog(Context context) {
		this(context, R.style.customDialogTheme);
	}

	public DownloadProgressDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
		// With the empty onBackPressed, neither the back key nor a touch outside closes the
		// dialog, so only code can close it.
		this.setCanceledOnTouchOutside(false);
	}

	@Override
	public void onBackPressed() {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
		initListener();
		initData();
	}

	protected void initView() {
		// The layout id is read here, so setRes_contentView only takes effect if it is called
		// before the dialog is first shown.
		setContentView(res_contentView);
		pb_apkDownload = findViewById(R.id.pb_apkDownload);
		tv_apkDownload = findViewById(R.id.tv_apkDownload);
	}

	protected void initListener() {
	}

	protected void initData() {
	}

	public void setOnConfirmListener(OnConfirmListener listener) {
		this.onConfirmListener = listener;
	}

	public void setOnCancelListener(DownloadProgressDialog.OnCancelListener listener) {
		this.onCancelListener = listener;
	}

	public void setRes_contentView(int id) {
		this.res_contentView = id;
	}


	/**
	 * 设置下载进度
	 *
	 * @param progress 下载进度
	 */
	public void setDownloadProgress(int progress) {
		// The bar is null until onCreate has run, so progress set earlier is dropped, not queued.
		if (pb_apkDownload==null){
			return;
		}
		pb_apkDownload.setProgress(progress);
	}

	public void setDownloadText(String str){
		// Like the progress, text set before onCreate is dropped.
		if (tv_apkDownload==null){
			return;
		}
		tv_apkDownload.setText(str);
	}


	public interface OnConfirmListener {
		boolean onConfirmClicked(DownloadProgressDialog dialog, View confirmView);
	}

	public interface OnCancelListener {
		boolean onCancelClicked(DownloadProgressDialog dialog, View cancelView);
	}

}
