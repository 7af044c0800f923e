/*
 * Dialog that loads per-module print log levels from the device, lets the user pick a module and a
 * level for it plus one time value, and writes the whole list back. onCreateDialog binds the
 * views, then initViews starts a background fetch. The fetched result is parsed into
 * mLogLevelInfos, which feeds both dropdown lists. A module list click sets mModuleNamePosition,
 * and a level list click changes the level of the entry at that position, so edits build up in the
 * shared list until OK is pressed. The OK handler applies the time value to every entry on a
 * background thread, sends the list, and closes the dialog only when the device returns 0.
 */
package com.prirotor.mdvr.direct.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.socks.library.KLog;
import com.symetia.ibase.LogManager;
import com.symetia.ibase.utils.StringUtils;
import com.symetia.netdevice.LogLevelInfo;
import com.symetia.sdk2.ExceptionHandler;
import com.symetia.sdk2.biz.GeneralImpl;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.adapter.CommonAdapter;
import com.prirotor.mdvr.direct.adapter.ViewHolder;
import com.prirotor.mdvr.direct.common.ErrorCode;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PrintLogLevelDialogFragment extends BaseDialogFragment {
  /**
   * Shared singleton that makes the get and set calls; both calls below are made from
   * Schedulers.newThread(), not from the main thread.
   */
  private final GeneralImpl mGeneral = GeneralImpl.getInstance();
  /**
   * Index into mLogLevelInfos of the module shown on the module button. It starts at 0 to match
   * initPrintModuleAndLevel showing the first entry, and the level list writes into the entry at
   * this index.
   */
  private int mModuleNamePosition = 0;
  /**
   * The view fields are public and non-final because PrintLogLevelDialogFragment_ViewBinding
   * assigns them on bind and sets them to null on unbind.
   */
  public Button mModuleSpinnerBtn;
  public Button mLevelSpinnerBtn;
  public EditText mTimeAvailableEdit;
  public ListView mModuleLv;
  public ListView mLevelLv;
  /**
   * Null until the fetch succeeds. After that, the same list backs the module adapter, receives
   * level edits and is sent on save.
   */
  private List<LogLevelInfo> mLogLevelInfos;
  /**
   * Five level labels; a position in this array is both a level list row and, through
   * logLevel2LevelStr, a level value.
   */
  private String[] mPrintLogLevelArr;
  private Unbinder mUnbinder;
  public View mPrintProgressView;
  private final Gson mGson = new Gson();

  @NonNull @Override @SuppressWarnings("ConstantConditions") public Dialog onCreateDialog(Bundle savedInstanceState) {
    Context context = getActivity();
    Dialog dialog = new Dialog(context, R.style.DialogStyle);
    @SuppressLint("InflateParams") View view =
        LayoutInflater.from(getContext()).inflate(R.layout.fragment_printlog_level_set, null, false);
    // Binding must happen before initViews, which uses the bound fields; the returned Unbinder is
    // released in dismiss.
    mUnbinder = ButterKnife.bind(this, view);
    dialog.setContentView(view);
    dialog.setCancelable(false);
    dialog.setCanceledOnTouchOutside(true);
    initViews();
    return dialog;
  }

  @Override @SuppressWarnings("ConstantConditions") public void onStart() {
    super.onStart();
    // Sets the window width to four fifths of the screen width with wrapped height; a 1080 px wide
    // screen, for example, gives 864 px.
    float rate = (float) 4 / 5;
    int width = (int) (getResources().getDisplayMetrics().widthPixels * rate);
    getDialog().getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
  }

  private void initViews() {
    mPrintLogLevelArr = new String[] {
        getString(R.string.printlog_level_item1), getString(R.string.printlog_level_item2),
        getString(R.string.printlog_level_item3), getString(R.string.printlog_level_item4),
        getString(R.string.printlog_level_item5)
    };
    // Shows the first label until a fetched entry's level replaces it.
    mLevelSpinnerBtn.setText(mPrintLogLevelArr[0]);
    // Puts the cursor after any text already in the time field.
    mTimeAvailableEdit.setSelection(mTimeAvailableEdit.getText().length());
    // Returning true consumes every touch on the progress overlay, so views under it can't be
    // tapped while a request runs.
    mPrintProgressView.setOnTouchListener((v, event) -> true);
    // The fetch is asynchronous, so the level list set up next can be used before it finishes; its
    // click handler guards against a list that hasn't loaded.
    getPrintLogLevel();
    setLogLevelAdapterAndClick();
  }

  /**
   * Click target for the OK button, attached by the binding class through a debouncing listener.
   */
  public void setPrintLogLevel(View view) {
    setPrintLogLevel();
  }

  private void setLogLevelAdapterAndClick() {
    CommonAdapter<String> adapter = new CommonAdapter<String>(getContext(), Arrays.asList(mPrintLogLevelArr),
        R.layout.item_printlog_level) {
      @Override public void convert(ViewHolder holder, String itemStr, int pos) {
        TextView levelTV = holder.getConvertView().findViewById(R.id.tv_printlog_level);
        levelTV.setText(itemStr);
      }
    };

    mLevelLv.setAdapter(adapter);
    mLevelLv.setOnItemClickListener((parent, view, position, id) -> {
      mLevelSpinnerBtn.setText(mPrintLogLevelArr[position]);
      mLevelLv.setVisibility(View.GONE);
      if (mLogLevelInfos != null && mModuleNamePosition < mLogLevelInfos.size()) {
        // The level list position is used as an enum ordinal: tapping row 2 sets
        // LogLevel.values()[2] on the selected module's entry. The guard skips the change if the
        // list hasn't loaded or the index is past its end.
        mLogLevelInfos.get(mModuleNamePosition).setLevel(LogLevelInfo.LogLevel.values()[position]);
      }
    });

    // Opens or closes the level list and always closes the module list.
    mLevelSpinnerBtn.setOnClickListener(v -> {
      setListViewVisibility(mLevelLv, mModuleLv);
    });
  }

  /**
   * Toggles showLv and always hides hideLv, so after any call at most one of the two dropdowns is
   * open.
   */
  private void setListViewVisibility(ListView showLv, ListView hideLv) {
    showLv.setVisibility(showLv.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    hideLv.setVisibility(View.GONE);
  }

  private void getPrintLogLevel() {
    showProgressView();
    // getLogLevelConfig runs on a new thread, and the result is handled on the main thread, where
    // views may be changed.
    Observable.fromCallable(mGeneral::getLogLevelConfig)
        .subscribeOn(Schedulers.newThread())
        .observeOn(AndroidSchedulers.mainThread())//相当于hand.Post(Runnable)
        .subscribe(stResponseData -> {
          String responseStr = stResponseData.getResponseStr();
          // If this consumer throws, for example a JSONException from jsonStr2LogLevels, RxJava
          // passes the exception to the error consumer below, which still hides the progress view.
          jsonStr2LogLevels(responseStr);
          initPrintModuleAndLevel(mModuleSpinnerBtn, mLevelSpinnerBtn);
          // The module adapter is built only after parsing, because it wraps the list that
          // jsonStr2LogLevels has just assigned.
          setModuleAdapter(mModuleSpinnerBtn, mLevelSpinnerBtn);
          hideProgressView();
        }, throwable -> {
          hideProgressView();
          ExceptionHandler.INSTANCE.handle(throwable);
        });
  }

  /**
   * Expects a top-level object whose RESPONSE object holds a LOGCFG array; if either key is
   * missing, getJSONObject or getJSONArray throws JSONException. The array is serialized back to
   * text and given to Gson, which replaces mLogLevelInfos with a new list.
   */
  private void jsonStr2LogLevels(String responseStr) throws JSONException {
    JSONObject jsonObject = new JSONObject(responseStr);
    JSONObject response = jsonObject.getJSONObject("RESPONSE");
    String logCfgStr = response.getJSONArray("LOGCFG").toString();
    // The anonymous TypeToken subclass keeps the generic List<LogLevelInfo> type that Gson needs
    // at runtime.
    Type type = new TypeToken<List<LogLevelInfo>>() {
    }.getType();
    mLogLevelInfos = mGson.fromJson(logCfgStr, type);
    KLog.e("ai", "PrintLogLevelDialogFragment.init()  size " + mLogLevelInfos.size());
  }

  private void setPrintLogLevel() {
    // If nothing has loaded or the list is empty there is nothing to send, so the dialog just
    // closes.
    if (mLogLevelInfos != null && !mLogLevelInfos.isEmpty()) {
      showProgressView();
      Observable.fromCallable(() -> {
        // The time value is written into every entry inside the callable, on the background
        // thread, just before the list is sent.
        setLastPrintLogLevel();
        return mGeneral.setLogLevelConfig(mLogLevelInfos);
      }).subscribeOn(Schedulers.newThread())
          .observeOn(AndroidSchedulers.mainThread())//相当于hand.Post(Runnable)
          .subscribe(integer -> {
            hideProgressView();
            // ErrorCode.parseCode maps a nonzero result to a string resource, which is shown while
            // the dialog stays open for another try; 0 closes the dialog.
            if (integer != 0) {
              Toast.makeText(getContext(), getString(ErrorCode.parseCode(integer)), Toast.LENGTH_SHORT).show();
            } else {
              dismiss();
            }
            LogManager.d("setPrintLogLevel", "setPrintLogLevel result = " + String.valueOf(integer));
          }, throwable -> {
            hideProgressView();
            ExceptionHandler.INSTANCE.handle(throwable);
          });
    } else {
      dismiss();
    }
  }

  /**
   * Writes one value to every entry: the entered number times 60, so "5" gives 300, and an empty
   * field gives 0. Text that Integer.valueOf can't parse throws NumberFormatException, which
   * fromCallable passes to the error consumer, so nothing is sent.
   */
  private void setLastPrintLogLevel() {
    final String time = mTimeAvailableEdit.getText().toString();
    int min = StringUtils.isEmpty(time) ? 0 : Integer.valueOf(time) * 60;
    for (int i = 0; i < mLogLevelInfos.size(); i++) {
      mLogLevelInfos.get(i).setTimeAvailable(min);
    }
  }

  /**
   * 获取第一个
   *
   * @param moduleSpinner 设置模块名称spinner text
   * @param levelSpinner 设置等级 spinner text
   */
  private void initPrintModuleAndLevel(final TextView moduleSpinner, final TextView levelSpinner) {
    // Does nothing on a null or empty list, leaving the buttons as initViews set them.
    if (mLogLevelInfos != null && !mLogLevelInfos.isEmpty()) {
      final LogLevelInfo logLevelInfo = mLogLevelInfos.get(0);
      setPrintModuleAndLevel(moduleSpinner, levelSpinner, logLevelInfo);
    }
  }

  /**
   * moduleSpinner is the module-name button and levelSpinner is the level button, as in the
   * callers.
   */
  private void setModuleAdapter(Button moduleSpinner, Button levelSpinner) {
    // This listener is attached only after a successful fetch; it opens or closes the module list
    // and always closes the level list.
    moduleSpinner.setOnClickListener(v -> {
      setListViewVisibility(mModuleLv, mLevelLv);
    });

    // The adapter wraps mLogLevelInfos itself, and each row shows the name from
    // modules2ModuleName.
    CommonAdapter<LogLevelInfo> adapter =
        new CommonAdapter<LogLevelInfo>(getContext(), mLogLevelInfos, R.layout.item_printlog_level) {
          @Override public void convert(ViewHolder holder, LogLevelInfo item, int pos) {
            TextView levelTV = holder.getConvertView().findViewById(R.id.tv_printlog_level);
            levelTV.setText(modules2ModuleName(item));
          }
        };

    mModuleLv.setAdapter(adapter);
    mModuleLv.setOnItemClickListener((parent, view, position, id) -> {
      // Recording the position here is what sends later level picks to this entry.
      mModuleNamePosition = position;
      final LogLevelInfo logLevelInfo = mLogLevelInfos.get(position);
      // Both buttons are refreshed, so the level button shows this module's current level,
      // including any change made earlier in this dialog.
      setPrintModuleAndLevel(moduleSpinner, levelSpinner, logLevelInfo);
      mModuleLv.setVisibility(View.GONE);
    });
  }

  /**
   * 设置模块名称和等级
   *
   * @param moduleSpinner 设置模块名称spinner text
   * @param levelSpinner 设置等级 spinner text
   */
  private void setPrintModuleAndLevel(TextView moduleSpinner, TextView levelSpinner, LogLevelInfo logLevelInfo) {
    moduleSpinner.setText(modules2ModuleName(logLevelInfo));
    levelSpinner.setText(logLevel2LevelStr(logLevelInfo.getLevel()));
  }

  /**
   * Turns a dotted module name into underscores: "A.B.C" becomes "A_B_C", and a name without dots
   * stays as it is. A null info or an empty name gives "".
   */
  private String modules2ModuleName(LogLevelInfo logLevelInfo) {
    if (logLevelInfo == null || StringUtils.isEmpty(logLevelInfo.getModuleName())) return "";

    String[] modules = logLevelInfo.getModuleName().split("\\.");
    // split drops trailing empty strings, so a name made only of dots, such as "..", yields no
    // parts.
    if (modules.length == 0) return "";

    StringBuilder moduleNameB = new StringBuilder();
    for (String module : modules) {
      moduleNameB.append(module).append("_");
    }

    // Removes the underscore appended after the last part.
    return moduleNameB.subSequence(0, moduleNameB.length() - 1).toString();
  }

  /**
   * Uses the level's getValue() directly as an index into the five labels. A value below ERROR's
   * or above DEBUG's shows ERROR's label instead.
   */
  private String logLevel2LevelStr(LogLevelInfo.LogLevel logLevel) {
    if (logLevel.getValue() < LogLevelInfo.LogLevel.ERROR.getValue()
        || logLevel.getValue() > LogLevelInfo.LogLevel.DEBUG.getValue()) {
      return mPrintLogLevelArr[LogLevelInfo.LogLevel.ERROR.getValue()];
    }
    return mPrintLogLevelArr[logLevel.getValue()];
  }

  @Override public void dismiss() {
    // Unbind clears the bound fields, so the following hideProgressView finds mPrintProgressView
    // null and does nothing. A second dismiss would make unbind throw IllegalStateException.
    mUnbinder.unbind();
    hideProgressView();
    super.dismiss();
  }

  private void showProgressView() {
    // The null check covers calls made after unbind has cleared the field.
    if (mPrintProgressView != null && mPrintProgressView.getVisibility() != View.VISIBLE) {
      mPrintProgressView.setVisibility(View.VISIBLE);
    }
  }

  private void hideProgressView() {
    // Only hides when not already gone; the null check also covers calls made after unbind.
    if (mPrintProgressView != null && mPrintProgressView.getVisibility() != View.GONE) {
      mPrintProgressView.setVisibility(View.GONE);
    }
  }

  /**
   * Runs the same parse-and-populate steps as the success path of getPrintLogLevel on the fixed
   * sample response below, without contacting the device.
   */
  private void testPrintLogLevel() {
    String test = "{\n"
        + "\t\"MODULE\": \"DEVEMM\",\n"
        + "\t\"OPERATION\": \"GETLOGCFG\",\n"
        + "\t\"RESPONSE\": {\n"
        + "\t\t\"ERRORCAUSE\": \"SUCCESS\",\n"
        + "\t\t\"ERRORCODE\": 0,\n"
        + "\t\t\"LOGCFG\": [{\n"
        + "\t\t\t\"LEVEL\": 0,\n"
        + "\t\t\t\"MOUDLE\": \"APPCOM\"\n"
        + "\t\t}, {\n"
        + "\t\t\t\"LEVEL\": 1,\n"
        + "\t\t\t\"MOUDLE\": \"AREALINE.FENCE\"\n"
        + "\t\t}, {\n"
        + "\t\t\t\"LEVEL\": 2,\n"
        + "\t\t\t\"MOUDLE\": \"AREALINE.LIB\"\n"
        + "\t\t}, {\n"
        + "\t\t\t\"LEVEL\": 1,\n"
        + "\t\t\t\"MOUDLE\": \"AV.AI\"\n"
        + "\t\t}, {\n"
        + "\t\t\t\"LEVEL\": 1,\n"
        + "\t\t\t\"MOUDLE\": \"AV.AUDIO\"\n"
        + "\t\t}, {\n"
        + "\t\t\t\"LEVEL\": 1,\n"
        + "\t\t\t\"MOUDLE\": \"AV.BUSINESS\"\n"
        + "\t\t}, {\n"
        + "\t\t\t\"LEVEL\": 1,\n"
        + "\t\t\t\"MOUDLE\": \"AV.COMMON\"\n"
        + "\t\t}, {\n"
        + "\t\t\t\"LEVEL\": 1,\n"
        + "\t\t\t\"MOUDLE\": \"AV.DEVICE\"\n"
        + "\t\t}, {\n"
        + "\t\t\t\"LEVEL\": 1,\n"
        + "\t\t\t\"MOUDLE\": \"AV.INTERFACE\"\n"
        + "\t\t}, {\n"
        + "\t\t\t\"LEVEL\": 1,\n"
        + "\t\t\t\"MOUDLE\": \"AV.PARAM\"\n"
        + "\t\t}, {\n"
        + "\t\t\t\"LEVEL\": 1,\n"
        + "\t\t\t\"MOUDLE\": \"AV.PERIPHERAL\"\n"
        + "\t\t}, {\n"
        + "\t\t\t\"LEVEL\": 1,\n"
        + "\t\t\t\"MOUDLE\": \"AV.VIDEO\"\n"
        + "\t\t}, {\n"
        + "\t\t\t\"LEVEL\": 0,\n"
        + "\t\t\t\"MOUDLE\": \"DEFAULT\"\n"
        + "\t\t}, {\n"
        + "\t\t\t\"LEVEL\": 1,\n"
        + "\t\t\t\"MOUDLE\": \"DEV.COMMON\"\n"
        + "\t\t}, {\n"
        + "\t\t\t\"LEVEL\": 1,\n"
        + "\t\t\t\"MOUDLE\": \"DEV.CPX\"\n"
        + "\t\t}, {\n"
        + "\t\t\t\"LEVEL\": 1,\n"
        + "\t\t\t\"MOUDLE\": \"DEV.DEVICEMANAGER\"\n"
        + "\t\t}, {\n"
        + "\t\t\t\"LEVEL\": 1,\n"
        + "\t\t\t\"MOUDLE\": \"DEV.GPS\"\n"
        + "\t\t}, {\n"
        + "\t\t\t\"LEVEL\": 1,\n"
        + "\t\t\t\"MOUDLE\": \"DEV.GSENSOR\"\n"
        + "\t\t}, {\n"
        + "\t\t\t\"LEVEL\": 1,\n"
        + "\t\t\t\"MOUDLE\": \"DEV.MCU\"\n"
        + "\t\t}, {\n"
        + "\t\t\t\"LEVEL\": 1,\n"
        + "\t\t\t\"MOUDLE\": \"DEV.PERIPH\"\n"
        + "\t\t}, {\n"
        + "\t\t\t\"LEVEL\": 1,\n"
        + "\t\t\t\"MOUDLE\": \"DEV.POWEROFF\"\n"
        + "\t\t}, {\n"
        + "\t\t\t\"LEVEL\": 1,\n"
        + "\t\t\t\"MOUDLE\": \"DEV.SERIALMANAGER\"\n"
        + "\t\t}, {\n"
        + "\t\t\t\"LEVEL\": 1,\n"
        + "\t\t\t\"MOUDLE\": \"DEV.TIME\"\n"
        + "\t\t}, {\n"
        + "\t\t\t\"LEVEL\": 1,\n"
        + "\t\t\t\"MOUDLE\": \"DEV.UPGRADE\"\n"
        + "\t\t}, {\n"
        + "\t\t\t\"LEVEL\": 1,\n"
        + "\t\t\t\"MOUDLE\": \"FCGI.COMMON\"\n"
        + "\t\t}, {\n"
        + "\t\t\t\"LEVEL\": 1,\n"
        + "\t\t\t\"MOUDLE\": \"FCGI.PARAM\"\n"
        + "\t\t}, {\n"
        + "\t\t\t\"LEVEL\": 1,\n"
        + "\t\t\t\"MOUDLE\": \"FCGI.UPGRADE\"\n"
        + "\t\t}, {\n"
        + "\t\t\t\"LEVEL\": 1,\n"
        + "\t\t\t\"MOUDLE\": \"GUI.BASIC\"\n"
        + "\t\t}, {\n"
        + "\t\t\t\"LEVEL\": 1,\n"
        + "\t\t\t\"MOUDLE\": \"GUI.EXTENSIONLIB\"\n"
        + "\t\t}, {\n"
        + "\t\t\t\"LEVEL\": 1,\n"
        + "\t\t\t\"MOUDLE\": \"GUI.FRAMEBUFFER\"\n"
        + "\t\t}, {\n"
        + "\t\t\t\"LEVEL\": 1,\n"
        + "\t\t\t\"MOUDLE\": \"GUI.GTKTOOL\"\n"
        + "\t\t}, {\n"
        + "\t\t\t\"LEVEL\": 1,\n"
        + "\t\t\t\"MOUDLE\": \"GUI.INDUSTRY\"\n"
        + "\t\t}, {\n"
        + "\t\t\t\"LEVEL\": 0,\n"
        + "\t\t\t\"MOUDLE\": \"LIBCOM.HOTPLUG\"\n"
        + "\t\t}, {\n"
        + "\t\t\t\"LEVEL\": 0,\n"
        + "\t\t\t\"MOUDLE\": \"LIBCOM.STREAMBUF\"\n"
        + "\t\t}, {\n"
        + "\t\t\t\"LEVEL\": 0,\n"
        + "\t\t\t\"MOUDLE\": \"LOGMANAGE\"\n"
        + "\t\t}, {\n"
        + "\t\t\t\"LEVEL\": 1,\n"
        + "\t\t\t\"MOUDLE\": \"MAINBS.ALARM\"\n"
        + "\t\t}, {\n"
        + "\t\t\t\"LEVEL\": 1,\n"
        + "\t\t\t\"MOUDLE\": \"MAINBS.AUDIO\"\n"
        + "\t\t}, {\n"
        + "\t\t\t\"LEVEL\": 1,\n"
        + "\t\t\t\"MOUDLE\": \"MAINBS.AV\"\n"
        + "\t\t}, {\n"
        + "\t\t\t\"LEVEL\": 0,\n"
        + "\t\t\t\"MOUDLE\": \"MAINBS.BASIC\"\n"
        + "\t\t}, {\n"
        + "\t\t\t\"LEVEL\": 1,\n"
        + "\t\t\t\"MOUDLE\": \"MAINBS.BOARDTEST\"\n"
        + "\t\t}, {\n"
        + "\t\t\t\"LEVEL\": 1,\n"
        + "\t\t\t\"MOUDLE\": \"MAINBS.MAINTAIN\"\n"
        + "\t\t}, {\n"
        + "\t\t\t\"LEVEL\": 1,\n"
        + "\t\t\t\"MOUDLE\": \"MAINBS.OSD\"\n"
        + "\t\t}, {\n"
        + "\t\t\t\"LEVEL\": 1,\n"
        + "\t\t\t\"MOUDLE\": \"MAINBS.RECORD\"\n"
        + "\t\t}, {\n"
        + "\t\t\t\"LEVEL\": 1,\n"
        + "\t\t\t\"MOUDLE\": \"MAINBS.RWATCH\"\n"
        + "\t\t}, {\n"
        + "\t\t\t\"LEVEL\": 1,\n"
        + "\t\t\t\"MOUDLE\": \"MAINBS.SNAP\"\n"
        + "\t\t}, {\n"
        + "\t\t\t\"LEVEL\": 1,\n"
        + "\t\t\t\"MOUDLE\": \"MAINBS.UPGRADE\"\n"
        + "\t\t}, {\n"
        + "\t\t\t\"LEVEL\": 1,\n"
        + "\t\t\t\"MOUDLE\": \"MSG.CLIENT\"\n"
        + "\t\t}, {\n"
        + "\t\t\t\"LEVEL\": 1,\n"
        + "\t\t\t\"MOUDLE\": \"MSG.SERVER\"\n"
        + "\t\t}, {\n"
        + "\t\t\t\"LEVEL\": 1,\n"
        + "\t\t\t\"MOUDLE\": \"NETDEV.BT\"\n"
        + "\t\t}, {\n"
        + "\t\t\t\"LEVEL\": 1,\n"
        + "\t\t\t\"MOUDLE\": \"NETDEV.DIAL\"\n"
        + "\t\t}, {\n"
        + "\t\t\t\"LEVEL\": 1,\n"
        + "\t\t\t\"MOUDLE\": \"NETDEV.ETH\"\n"
        + "\t\t}, {\n"
        + "\t\t\t\"LEVEL\": 1,\n"
        + "\t\t\t\"MOUDLE\": \"NETDEV.MANAGER\"\n"
        + "\t\t}, {\n"
        + "\t\t\t\"LEVEL\": 1,\n"
        + "\t\t\t\"MOUDLE\": \"NETDEV.WIFI\"\n"
        + "\t\t}, {\n"
        + "\t\t\t\"LEVEL\": 0,\n"
        + "\t\t\t\"MOUDLE\": \"NETWORK.CORE\"\n"
        + "\t\t}, {\n"
        + "\t\t\t\"LEVEL\": 1,\n"
        + "\t\t\t\"MOUDLE\": \"NETWORK.PROT.JTT808\"\n"
        + "\t\t}, {\n"
        + "\t\t\t\"LEVEL\": 1,\n"
        + "\t\t\t\"MOUDLE\": \"NETWORK.PROT.N9M\"\n"
        + "\t\t}, {\n"
        + "\t\t\t\"LEVEL\": 1,\n"
        + "\t\t\t\"MOUDLE\": \"NETWORK.PROT.ONVIF\"\n"
        + "\t\t}, {\n"
        + "\t\t\t\"LEVEL\": 1,\n"
        + "\t\t\t\"MOUDLE\": \"NETWORK.PROT.SIMPLE\"\n"
        + "\t\t}, {\n"
        + "\t\t\t\"LEVEL\": 1,\n"
        + "\t\t\t\"MOUDLE\": \"NETWORK.PROT.USBCAM\"\n"
        + "\t\t}, {\n"
        + "\t\t\t\"LEVEL\": 1,\n"
        + "\t\t\t\"MOUDLE\": \"NETWORK.PROTOCOL\"\n"
        + "\t\t}, {\n"
        + "\t\t\t\"LEVEL\": 1,\n"
        + "\t\t\t\"MOUDLE\": \"PARAM\"\n"
        + "\t\t}, {\n"
        + "\t\t\t\"LEVEL\": 1,\n"
        + "\t\t\t\"MOUDLE\": \"STORAGE.BLKBOX\"\n"
        + "\t\t}, {\n"
        + "\t\t\t\"LEVEL\": 1,\n"
        + "\t\t\t\"MOUDLE\": \"STORAGE.DEVICE\"\n"
        + "\t\t}, {\n"
        + "\t\t\t\"LEVEL\": 1,\n"
        + "\t\t\t\"MOUDLE\": \"STORAGE.MANAGER\"\n"
        + "\t\t}, {\n"
        + "\t\t\t\"LEVEL\": 2,\n"
        + "\t\t\t\"MOUDLE\": \"STORAGE.PLAY\"\n"
        + "\t\t}, {\n"
        + "\t\t\t\"LEVEL\": 1,\n"
        + "\t\t\t\"MOUDLE\": \"STORAGE.QUERY\"\n"
        + "\t\t}, {\n"
        + "\t\t\t\"LEVEL\": 2,\n"
        + "\t\t\t\"MOUDLE\": \"STORAGE.RECORD\"\n"
        + "\t\t}, {\n"
        + "\t\t\t\"LEVEL\": 1,\n"
        + "\t\t\t\"MOUDLE\": \"STORAGE.SNAP\"\n"
        + "\t\t}, {\n"
        + "\t\t\t\"LEVEL\": 0,\n"
        + "\t\t\t\"MOUDLE\": \"SYS.MEMINFO\"\n"
        + "\t\t}, {\n"
        + "\t\t\t\"LEVEL\": 0,\n"
        + "\t\t\t\"MOUDLE\": \"SYS.TOP\"\n"
        + "\t\t}],\n"
        + "\t\t\"SERIAL\": 1\n"
        + "\t},\n"
        + "\t\"SESSION\": \"000001F1F9E524447031F1DA167D6503\"\n"
        + "}";

    // Unlike the Rx path, a JSONException here is caught directly and passed to ExceptionHandler.
    try {
      JSONObject jsonObject = new JSONObject(test);
      JSONObject response = jsonObject.getJSONObject("RESPONSE");
      String logCfgStr = response.getJSONArray("LOGCFG").toString();
      Type type = new TypeToken<List<LogLevelInfo>>() {
      }.getType();
      mLogLevelInfos = mGson.fromJson(logCfgStr, type);
      KLog.e("ai", "PrintLogLevelDialogFragment.init()  size " + mLogLevelInfos.size());
      initPrintModuleAndLevel(mModuleSpinnerBtn, mLevelSpinnerBtn);
      setModuleAdapter(mModuleSpinnerBtn, mLevelSpinnerBtn);
    } catch (JSONException e) {
      ExceptionHandler.INSTANCE.handle(e);
    }
  }
}
