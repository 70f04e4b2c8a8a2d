/*
 * Turns account, login, upload, school and feedback actions into calls on the inherited iHttpUrl
 * and passes each reply to the one IView given at construction. Every public method follows the
 * same path: it builds a request from its arguments, hands the resulting observable and a new
 * BaseSubscriber to addSubscription, and the subscriber sends a reply with code 0 to
 * iView.onSuccess along with the caller's remark and any other code to iView.onFailed. Failures
 * that reach the subscriber's own onFailed are also forwarded; for code "2000" the message is
 * first read as JSON and its "msg" field is passed on in its place. The class declares no fields
 * of its own, and only uploadFile does local work before the call, packing files into multipart
 * parts.
 */
package com.garletor.teacher.presenter;

import com.garletor.teacher.entity.ApkEntity;
import com.garletor.teacher.entity.BaseResponse;
import com.garletor.teacher.entity.FeedModel;
import com.garletor.teacher.entity.InfoModel;
import com.garletor.teacher.entity.LoginUserEntity;
import com.garletor.teacher.entity.PassModel;
import com.garletor.teacher.entity.SchoolEntity;
import com.garletor.teacher.entity.UploadFileEntity;
import com.garletor.teacher.entity.UserEntity;
import com.garletor.teacher.net.BaseSubscriber;
import com.garletor.teacher.net.IView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each subscriber below is an anonymous inner class, so it reads the inherited iView when the
 * reply arrives rather than when the request is made. The success and failure handling is copied
 * into every method, so a change to how codes are read must be made in each one.
 */
public class UserPresenter extends BasePresenter<IView> {

    /**
     * The view goes straight to BasePresenter; every callback in this class reaches it through the
     * inherited iView.
     */
    public UserPresenter(IView iView) {
        super(iView);
    }


    /**
     * Asks for APK details of the given type. On code 0 the ApkEntity from the response data is
     * handed to the view together with remark, unchanged.
     */
    public void getAPKInfo(int type, final String remark) {
        addSubscription(iHttpUrl.getAPKInfo(type),
                new BaseSubscriber<BaseResponse<ApkEntity>>() {

                    @Override
                    public void onNext(BaseResponse<ApkEntity> response) {
                        // Only code 0 counts as success. The code is turned into a string by
                        // concatenation, so the view gets "0" on this branch and the same digits
                        // as text, such as "-1", on the other.
                        if (response.getCode() == 0) {
                            iView.onSuccess(response.getCode() + "", response.getMsg(), response.getData(), remark);
                        } else {
                            // The failure callback takes only a code and a message; remark is not
                            // passed on here or in onFailed below.
                            iView.onFailed(response.getCode() + "", response.getMsg());
                        }
                    }

                    // Overrides the failure hook of BaseSubscriber, which supplies code and msg
                    // already as strings.
                    @Override
                    public void onFailed(String code, String msg) {
                        // For code "2000", msg is read as a JSON object whose "msg" field is the
                        // text to forward; for example {"code":1,"msg":"expired"} reaches the view
                        // as "expired".
                        if (code.equals("2000")) {
                            try {
                                // With org.json, getString throws JSONException both when msg is
                                // not a valid JSON object and when it has no "msg" key, so either
                                // case lands in the catch below.
                                JSONObject object = new JSONObject(msg);
                                String newMsg = object.getString("msg");
                                iView.onFailed(code, newMsg);
                            } catch (JSONException e) {
                                // After printing the trace, the original unparsed msg is
                                // forwarded, so the view still gets exactly one failure call.
                                e.printStackTrace();
                                iView.onFailed(code, msg);
                            }
                        } else {
                            // Every code other than "2000" is forwarded with its message
                            // unchanged.
                            iView.onFailed(code, msg);
                        }
                    }
                });
    }

    /**
     * Passes code and type straight through. The reply data is typed only as Object, so any view
     * that uses it must cast it itself.
     */
    public void getWXInfo(String code, String type, final String remark) {
        addSubscription(iHttpUrl.getWXInfo(code, type),
                new BaseSubscriber<BaseResponse<Object>>() {

                    @Override
                    public void onNext(BaseResponse<Object> response) {
                        if (response.getCode() == 0) {
                            iView.onSuccess(response.getCode() + "", response.getMsg(), response.getData(), remark);
                        } else {
                            iView.onFailed(response.getCode() + "", response.getMsg());
                        }
                    }

                    @Override
                    public void onFailed(String code, String msg) {
                        // Same "2000" unwrapping as in getAPKInfo: the JSON "msg" field if it can
                        // be read, otherwise the raw message.
                        if (code.equals("2000")) {
                            try {
                                JSONObject object = new JSONObject(msg);
                                String newMsg = object.getString("msg");
                                iView.onFailed(code, newMsg);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                iView.onFailed(code, msg);
                            }
                        } else {
                            iView.onFailed(code, msg);
                        }
                    }
                });
    }

    /**
     * The third argument is the literal "server", so callers supply only username and password.
     */
    public void login(String username, String password, final String remark) {
        addSubscription(iHttpUrl.login(username, password, "server"),
                new BaseSubscriber<BaseResponse<LoginUserEntity>>() {

                    @Override
                    public void onNext(BaseResponse<LoginUserEntity> response) {
                        // On code 0 the LoginUserEntity from the response reaches the view with
                        // remark.
                        if (response.getCode() == 0) {
                            iView.onSuccess(response.getCode() + "", response.getMsg(), response.getData(), remark);
                        } else if (response.getCode() == -1) {
                            iView.onFailed(response.getCode() + "", response.getMsg());
                        }else{
                            iView.onFailed(response.getCode() + "", response.getMsg());
                        }
                    }

                    @Override
                    public void onFailed(String code, String msg) {
                        // Same "2000" unwrapping as in the other methods.
                        if (code.equals("2000")) {
                            try {
                                JSONObject object = new JSONObject(msg);
                                String newMsg = object.getString("msg");
                                iView.onFailed(code, newMsg);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                iView.onFailed(code, msg);
                            }
                        } else {
                            iView.onFailed(code, msg);
                        }
                    }
                });
    }


    /**
     * The mobile number is sent with the prefix "SMS@", so "123" goes out as "SMS@123", together
     * with the literal "mobile" as the third argument; the captcha is passed as given. A success
     * yields the same LoginUserEntity type as login.
     */
    public void loginCode(String mobile, String captcha, final String remark) {
        addSubscription(iHttpUrl.loginCode("SMS@" + mobile, captcha, "mobile"),
                new BaseSubscriber<BaseResponse<LoginUserEntity>>() {

                    @Override
                    public void onNext(BaseResponse<LoginUserEntity> response) {
                        if (response.getCode() == 0) {
                            iView.onSuccess(response.getCode() + "", response.getMsg(), response.getData(), remark);
                        } else {
                            iView.onFailed(response.getCode() + "", response.getMsg());
                        }
                    }

                    @Override
                    public void onFailed(String code, String msg) {
                        if (code.equals("2000")) {
                            try {
                                JSONObject object = new JSONObject(msg);
                                String newMsg = object.getString("msg");
                                iView.onFailed(code, newMsg);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                iView.onFailed(code, msg);
                            }
                        } else {
                            iView.onFailed(code, msg);
                        }
                    }
                });
    }


    /**
     * Both mobile and scene are passed to the sms call unchanged; this method only relays whether
     * the server answered with code 0.
     */
    public void sms(String mobile, String scene, final String remark) {
        addSubscription(iHttpUrl.sms(mobile, scene),
                new BaseSubscriber<BaseResponse<Object>>() {

                    @Override
                    public void onNext(BaseResponse<Object> response) {
                        if (response.getCode() == 0) {
                            iView.onSuccess(response.getCode() + "", response.getMsg(), response.getData(), remark);
                        } else {
                            iView.onFailed(response.getCode() + "", response.getMsg());
                        }
                    }

                    @Override
                    public void onFailed(String code, String msg) {
                        if (code.equals("2000")) {
                            try {
                                JSONObject object = new JSONObject(msg);
                                String newMsg = object.getString("msg");
                                iView.onFailed(code, newMsg);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                iView.onFailed(code, msg);
                            }
                        } else {
                            iView.onFailed(code, msg);
                        }
                    }
                });
    }


    /**
     * Both password and password2 go to the server as given; nothing in this method compares them
     * or checks them for emptiness before the call.
     */
    public void forgetPass(String mobile, String captcha, String password, String password2, final String remark) {
        addSubscription(iHttpUrl.forgetPass(mobile, captcha, password, password2),
                new BaseSubscriber<BaseResponse<Object>>() {

                    @Override
                    public void onNext(BaseResponse<Object> response) {
                        if (response.getCode() == 0) {
                            iView.onSuccess(response.getCode() + "", response.getMsg(), response.getData(), remark);
                        } else {
                            iView.onFailed(response.getCode() + "", response.getMsg());
                        }
                    }

                    @Override
                    public void onFailed(String code, String msg) {
                        if (code.equals("2000")) {
                            try {
                                JSONObject object = new JSONObject(msg);
                                String newMsg = object.getString("msg");
                                iView.onFailed(code, newMsg);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                iView.onFailed(code, msg);
                            }
                        } else {
                            iView.onFailed(code, msg);
                        }
                    }
                });
    }

    /**
     * Builds multipart parts from the files plus a "type" field, then uploads them in one call; a
     * null or empty list still sends the request, with no file parts.
     */
    public void uploadFile(final List<File> files, int type, final String remark) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // Null and empty lists both skip the loop; the same test is repeated below to choose an
        // empty parts list instead of building.
        if (files != null && files.size() != 0) {
            for (int i = 0; i < files.size(); i++) {
                File file = files.get(i);
                // Each file gets the content type multipart/form-data. okhttp reads a file body's
                // contents when the request is written, not at this point.
                RequestBody photoRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                // Every part uses the same field name "files" with the file's own name as
                // filename; for example a.jpg and b.png give two parts, both named "files".
                builder.addFormDataPart("files", file.getName(), photoRequestBody);
            }
        }
        // The builder is used only to turn the files into Part objects for the upload call. The
        // built body itself is dropped. A body needs a part, so no files send no parts.
        List<MultipartBody.Part> parts = files != null && files.size() != 0 ? builder.build().parts() : new ArrayList<MultipartBody.Part>();

        // Extra form fields go in this map keyed by field name; only "type" is put in it.
        Map<String, RequestBody> params = new HashMap<>();
        // type is sent as its decimal text, so a type of 2 becomes a part whose body is "2".
        final RequestBody typeBody = RequestBody.create(MediaType.parse("multipart/form-data"), type + "");

        params.put("type", typeBody);

        // The file parts and the params map are handed over separately to the upload call.
        addSubscription(iHttpUrl.uploadFile(parts, params),
                new BaseSubscriber<BaseResponse<List<UploadFileEntity>>>() {

                    @Override
                    public void onNext(BaseResponse<List<UploadFileEntity>> response) {
                        if (response.getCode() == 0) {
                            // On code 0 the view receives the list of UploadFileEntity from the
                            // response data, along with remark.
                            iView.onSuccess(response.getCode() + "", response.getMsg(), response.getData(), remark);
                        } else {
                            iView.onFailed(response.getCode() + "", response.getMsg());
                        }
                    }

                    @Override
                    public void onFailed(String code, String msg) {
                        // Same "2000" unwrapping as in getAPKInfo, applied to upload failures.
                        if (code.equals("2000")) {
                            try {
                                JSONObject object = new JSONObject(msg);
                                String newMsg = object.getString("msg");
                                iView.onFailed(code, newMsg);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                iView.onFailed(code, msg);
                            }
                        } else {
                            iView.onFailed(code, msg);
                        }
                    }
                });
    }

    /**
     * Takes no request arguments; on code 0 the UserEntity from the response reaches the view.
     */
    public void getUserInfo(final String remark) {
        addSubscription(iHttpUrl.getUserInfo(),
                new BaseSubscriber<BaseResponse<UserEntity>>() {

                    @Override
                    public void onNext(BaseResponse<UserEntity> response) {
                        if (response.getCode() == 0) {
                            iView.onSuccess(response.getCode() + "", response.getMsg(), response.getData(), remark);
                        } else {
                            iView.onFailed(response.getCode() + "", response.getMsg());
                        }
                    }

                    @Override
                    public void onFailed(String code, String msg) {
                        // Same "2000" unwrapping as in the other methods.
                        if (code.equals("2000")) {
                            try {
                                JSONObject object = new JSONObject(msg);
                                String newMsg = object.getString("msg");
                                iView.onFailed(code, newMsg);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                iView.onFailed(code, msg);
                            }
                        } else {
                            iView.onFailed(code, msg);
                        }
                    }
                });
    }

    /**
     * The InfoModel object is handed to the call as it is; this method does not read or change its
     * contents.
     */
    public void changeInfo(InfoModel infoModel, final String remark) {
        addSubscription(iHttpUrl.changeInfo(infoModel),
                new BaseSubscriber<BaseResponse<Object>>() {

                    @Override
                    public void onNext(BaseResponse<Object> response) {
                        // Success data is typed only as Object and is passed on as received.
                        if (response.getCode() == 0) {
                            iView.onSuccess(response.getCode() + "", response.getMsg(), response.getData(), remark);
                        } else {
                            iView.onFailed(response.getCode() + "", response.getMsg());
                        }
                    }

                    @Override
                    public void onFailed(String code, String msg) {
                        if (code.equals("2000")) {
                            try {
                                JSONObject object = new JSONObject(msg);
                                String newMsg = object.getString("msg");
                                iView.onFailed(code, newMsg);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                iView.onFailed(code, msg);
                            }
                        } else {
                            iView.onFailed(code, msg);
                        }
                    }
                });
    }

    /**
     * The PassModel object is handed over unchanged; any checks on the passwords it holds happen
     * outside this method.
     */
    public void changePass(PassModel passModel, final String remark) {
        addSubscription(iHttpUrl.changePass(passModel),
                new BaseSubscriber<BaseResponse<Object>>() {

                    @Override
                    public void onNext(BaseResponse<Object> response) {
                        if (response.getCode() == 0) {
                            iView.onSuccess(response.getCode() + "", response.getMsg(), response.getData(), remark);
                        } else {
                            iView.onFailed(response.getCode() + "", response.getMsg());
                        }
                    }

                    @Override
                    public void onFailed(String code, String msg) {
                        // Same "2000" unwrapping as in the other methods.
                        if (code.equals("2000")) {
                            try {
                                JSONObject object = new JSONObject(msg);
                                String newMsg = object.getString("msg");
                                iView.onFailed(code, newMsg);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                iView.onFailed(code, msg);
                            }
                        } else {
                            iView.onFailed(code, msg);
                        }
                    }
                });
    }

    /**
     * On code 0 the list of SchoolEntity goes to the view. Only the code is checked, so an empty
     * list still counts as success.
     */
    public void getTeaSchool(final String remark) {
        addSubscription(iHttpUrl.getTeaSchool(),
                new BaseSubscriber<BaseResponse<List<SchoolEntity>>>() {

                    @Override
                    public void onNext(BaseResponse<List<SchoolEntity>> response) {
                        if (response.getCode() == 0) {
                            iView.onSuccess(response.getCode() + "", response.getMsg(), response.getData(), remark);
                        } else {
                            iView.onFailed(response.getCode() + "", response.getMsg());
                        }
                    }

                    @Override
                    public void onFailed(String code, String msg) {
                        // Same "2000" unwrapping as in the other methods.
                        if (code.equals("2000")) {
                            try {
                                JSONObject object = new JSONObject(msg);
                                String newMsg = object.getString("msg");
                                iView.onFailed(code, newMsg);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                iView.onFailed(code, msg);
                            }
                        } else {
                            iView.onFailed(code, msg);
                        }
                    }
                });
    }


    /**
     * Binds the teacher to the school with the given school code.
     */
    public void bindTeaSchool(String schoolCode, final String remark) {
        // schoolCode is passed unchanged; success data is typed only as Object.
        addSubscription(iHttpUrl.bindTeaSchool(schoolCode),
                new BaseSubscriber<BaseResponse<Object>>() {

                    @Override
                    public void onNext(BaseResponse<Object> response) {
                        if (response.getCode() == 0) {
                            iView.onSuccess(response.getCode() + "", response.getMsg(), response.getData(), remark);
                        } else {
                            iView.onFailed(response.getCode() + "", response.getMsg());
                        }
                    }

                    @Override
                    public void onFailed(String code, String msg) {
                        // Same "2000" unwrapping as in the other methods.
                        if (code.equals("2000")) {
                            try {
                                JSONObject object = new JSONObject(msg);
                                String newMsg = object.getString("msg");
                                iView.onFailed(code, newMsg);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                iView.onFailed(code, msg);
                            }
                        } else {
                            iView.onFailed(code, msg);
                        }
                    }
                });
    }


    /**
     * The FeedModel goes to iHttpUrl.feedback unchanged, with the same code-0 success rule and
     * "2000" message unwrapping as every other method here.
     */
    public void feedBack(FeedModel feedModel, final String remark) {
        addSubscription(iHttpUrl.feedback(feedModel),
                new BaseSubscriber<BaseResponse<Object>>() {

                    @Override
                    public void onNext(BaseResponse<Object> response) {
                        // Success data is typed only as Object and reaches the view with remark.
                        if (response.getCode() == 0) {
                            iView.onSuccess(response.getCode() + "", response.getMsg(), response.getData(), remark);
                        } else {
                            iView.onFailed(response.getCode() + "", response.getMsg());
                        }
                    }

                    @Override
                    public void onFailed(String code, String msg) {
                        // As elsewhere, a "2000" message that cannot be read as JSON with a "msg"
                        // key is forwarded raw after its trace is printed.
                        if (code.equals("2000")) {
                            try {
                                JSONObject object = new JSONObject(msg);
                                String newMsg = object.getString("msg");
                                iView.onFailed(code, newMsg);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                iView.onFailed(code, msg);
                            }
                        } else {
                            iView.onFailed(code, msg);
                        }
                    }
                });
    }
}
