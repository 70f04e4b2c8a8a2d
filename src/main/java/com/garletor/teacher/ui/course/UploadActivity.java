/*
 * Lets a teacher pick or photograph up to nine courseware images, page through them, delete pages,
 * and upload them. The choose button opens a bottom dialog that requests permissions and starts
 * ImageGridActivity. onActivityResult replaces images with the picked items and shows the first.
 * The send button compresses each image and uploads the files through UserPresenter under
 * "upload_image". That reply's paths go into an UploadModel with the course id and type 1, which
 * CoursePresenter saves under "course_save_image". The screen closes once the save succeeds.
 */
package com.garletor.teacher.ui.course;

import android.Manifest;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.garletor.teacher.R;
import com.garletor.teacher.entity.UploadFileEntity;
import com.garletor.teacher.entity.UploadModel;
import com.garletor.teacher.net.IView;
import com.garletor.teacher.presenter.CoursePresenter;
import com.garletor.teacher.presenter.UserPresenter;
import com.garletor.teacher.ui.base.BaseActivity;
import com.garletor.teacher.ui.widget.BottomDialog;
import com.garletor.teacher.util.BaseUtil;
import com.garletor.teacher.util.FileUtils;
import com.garletor.teacher.util.OnClickUtils;
import com.garletor.teacher.util.ToastUtils;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 课件上传页面。
 */

public class UploadActivity extends BaseActivity implements IView {
    /**
     * Both the camera and the gallery launches use this code, so onActivityResult handles them the
     * same way.
     */
    private static final int REQUEST_CODE_SELECT = 101;
    @BindView(R.id.iv_down)
    ImageView iv_down;
    @BindView(R.id.iv_up)
    ImageView iv_up;
    @BindView(R.id.iv_upload)
    ImageView iv_upload;
    @BindView(R.id.ll_upload)
    LinearLayout ll_upload;
    @BindView(R.id.ll_image)
    LinearLayout ll_image;

    private int courseId;

    /**
     * Replaced wholesale by the picker's result list in onActivityResult; the delete button
     * removes entries from it in place.
     */
    private List<ImageItem> images = new ArrayList<>();
    /**
     * Index into images of the page currently shown, shared by the arrow, delete and loadImage
     * code.
     */
    private int position = 0;
    private UserPresenter userPresenter;
    private CoursePresenter coursePresenter;

    @Override
    protected int layoutResID() {
        return R.layout.activity_upload;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // Stays -1 when the extra is absent, and is sent as the UploadModel id.
            courseId = intent.getIntExtra("id", -1);
        }
        userPresenter = new UserPresenter(this);
        coursePresenter = new CoursePresenter(this);
    }

    @OnClick({R.id.iv_back, R.id.iv_up, R.id.iv_del, R.id.iv_down, R.id.iv_upload_bt, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back: //返回
                if (OnClickUtils.isFastDoubleClick(R.id.iv_back)) {
                    return;
                }
                finish();
                break;
            case R.id.iv_up:
                if (OnClickUtils.isFastDoubleClick(R.id.iv_up)) {
                    return;
                }
                // The pre-decrement moves position before loading; loadImage disables iv_up on
                // page 0, so an enabled button never asks for index -1.
                loadImage(--position);
                break;
            case R.id.iv_down:
                if (OnClickUtils.isFastDoubleClick(R.id.iv_down)) {
                    return;
                }
                loadImage(++position);
                break;
            case R.id.iv_del:
                if (OnClickUtils.isFastDoubleClick(R.id.iv_del)) {
                    return;
                }
                if (images.size() == 0) {
                    return;
                }
                // Deletes the page shown; with 3 images at position 2, size becomes 2, position
                // drops to 1 and that image loads, while deleting a middle page keeps the index
                // and shows the next image.
                images.remove(position);
                if (images.size() == 0) {
                    //已全部删除，回到上传界面
                    position = 0;
                    ll_image.setVisibility(View.GONE);
                    ll_upload.setVisibility(View.VISIBLE);
                    return;
                }
                if (position > images.size() - 1) {
                    position--;
                }
                loadImage(position);
                break;
            case R.id.iv_upload_bt:
                if (OnClickUtils.isFastDoubleClick(R.id.iv_upload_bt)) {
                    return;
                }
                showOptions();
                break;
            case R.id.tv_right:
                if (OnClickUtils.isFastDoubleClick(R.id.tv_right)) {
                    return;
                }
                // Sends whatever is in images at the moment, including after deletions.
                uploadFile(images);
                break;
        }
    }

    /**
     * The parameter shadows the field, so it is copied into this.position first and the rest of
     * the method works from it.
     */
    private void loadImage(int position) {
        this.position = position;
        ll_upload.setVisibility(View.GONE);
        ll_image.setVisibility(View.VISIBLE);
        iv_upload.setImageURI(images.get(this.position).uri);
        if (position == 0) {
            iv_up.setEnabled(false);
            ToastUtils.showShortToast("已到第一页");
        } else {
            iv_up.setEnabled(true);
        }
        // A single image has position 0 and size 1, so both arrows are disabled and both end
        // toasts appear.
        if (position >= images.size() - 1) {
            iv_down.setEnabled(false);
            ToastUtils.showShortToast("已到最后页");
        } else {
            iv_down.setEnabled(true);
        }
    }

    /**
     * 弹出底部对话框
     */
    private void showOptions() {
        // The shared ImagePicker instance is configured before the dialog opens, so both options
        // use the same settings.
        setImagePicker();
        BottomDialog bottomDialog = BottomDialog.getInstance();
        bottomDialog.show(getSupportFragmentManager(), "takephoto");
        bottomDialog.setClickCallback(new BottomDialog.OnClickCallback() {
            @Override
            public void item1Click() {
                // RxPermissions emits a single true only when all three permissions are granted;
                // otherwise nothing opens and only a log line is written.
                new RxPermissions(UploadActivity.this)
                        .request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                if (aBoolean) {
                                    Log.d("##", "accept: 获得了权限");
                                    takePhoto();
                                } else {
                                    Log.d("##", "accept: 未获得全部权限");
                                }
                            }
                        });
                // The dialog closes at once, without waiting for the permission result.
                bottomDialog.dismiss();
            }

            @Override
            public void item2Click() {
                new RxPermissions(UploadActivity.this)
                        .request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                if (aBoolean) {
                                    Log.d("##", "accept: 获得了权限");
                                    pickImage();
                                } else {
                                    Log.d("##", "accept: 未获得全部权限");
                                }
                            }
                        });
                bottomDialog.dismiss();
            }

            @Override
            public void cancel() {
                bottomDialog.dismiss();
            }
        });
    }

    /**
     * 设置图片选择控件的相关属性
     */
    private void setImagePicker() {
        //改变配置
        ImagePicker.getInstance().setSelectLimit(9);//最多可选张数
        ImagePicker.getInstance().setCrop(false);
        ImagePicker.getInstance().setShowCamera(true);
        // Multi mode with a limit of 9, no crop and a camera tile in the grid.
        ImagePicker.getInstance().setMultiMode(true);
    }

    /**
     * 调用照相机
     */
    private void takePhoto() {
        Intent intent = new Intent(context, ImageGridActivity.class);
        // The "TAKE" extra asks the picker screen to open the camera straight away.
        intent.putExtra("TAKE", true); // 是否是直接打开相机
        startActivityForResult(intent, REQUEST_CODE_SELECT);
    }

    /**
     * 选择图片
     */
    private void pickImage() {
        Intent intent = new Intent(context, ImageGridActivity.class);
        startActivityForResult(intent, REQUEST_CODE_SELECT);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Log.e("yijiyi", "requestCode=" + requestCode);

        // A cancelled pick brings no data and keeps the images shown.
        if (requestCode == REQUEST_CODE_SELECT && data != null) {
            try {
                images.clear();
                // The cleared list is the old one; the reference now points at the list from the
                // result.
                images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images.size() > 0) {
                    loadImage(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 上传图片
     */
    public void uploadFile(List<ImageItem> imageItems) {
        showProgress();
        try {
            List<File> files = new ArrayList<>();
            for (int i = 0; i < imageItems.size(); i++) {
                Log.e("path", "????????????????" + imageItems.get(i).uri);
                // Each uri is resolved to a file path and compressed; a failure on any image skips
                // the upload entirely, ends the spinner and shows a failure toast.
                String filePath = FileUtils.getFilePath_below19(context, imageItems.get(i).uri);
                Log.e("path", "????????????????" + filePath);
                //生成压缩的图片
                String imgPath = BaseUtil.compressImage(context, filePath);
                files.add(new File(imgPath));
            }
            // The files go up as one request with type 1; its reply arrives in onSuccess under the
            // "upload_image" tag.
            userPresenter.uploadFile(files, 1, "upload_image");
        } catch (Exception e) {
            e.printStackTrace();
            dismissProgress();
            ToastUtils.showLongToastSafe("课件上传失败");
        }
    }

    /**
     * 保存课程笔记
     */
    private void saveCourseNotes(UploadModel uploadModel) {
        showProgress();
        coursePresenter.saveCourseNotes(uploadModel, "course_save_image");
    }

    /**
     * 接口成功回调
     */
    @Override
    public void onSuccess(String code, String msg, Object object, String tag) {
        if (tag.equals("upload_image")) {
            //获取图片路径
            List<UploadFileEntity> list = (List<UploadFileEntity>) object;
            // Returned paths keep the order of the server's list.
            String[] paths = new String[list.size()];
            for (int i = 0; i < list.size(); i++) {
                paths[i] = list.get(i).getPath();
            }
            //保存课程所需图片
            UploadModel uploadModel = new UploadModel();
            uploadModel.setId(courseId);
            uploadModel.setNoteLists(paths);
            // Type 1 is sent with the course id and every returned path in one save request.
            uploadModel.setType(1);
            saveCourseNotes(uploadModel);
        }

        if (tag.equals("course_save_image")) {
            ToastUtils.showLongToastSafe("课件上传成功");
            // The screen closes only after the notes are saved, not after the files upload.
            finish();
        }
        // Runs after either tag, so each step of the chain ends its own spinner.
        dismissProgress();
    }

    @Override
    public void onFailed(String code, String msg) {
        dismissProgress();
        ToastUtils.showLongToastSafe(msg);
    }

}
