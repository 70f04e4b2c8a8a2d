/*
 * Sends course and homework requests through the inherited ApiStore and reports each outcome to
 * one IView. In onNext, response code 0 is success, and any other code is a failure carrying the
 * server's code and message. The caller's type string goes back only with onSuccess, so a view
 * that issues several requests can tell which one succeeded; onFailed gets no type. For code
 * "2000", onFailed treats the message as JSON and passes on its msg field.
 */
package com.garletor.teacher.presenter;

import com.garletor.teacher.entity.BaseResponse;
import com.garletor.teacher.entity.CommentModel;
import com.garletor.teacher.entity.CourseDetailEntity;
import com.garletor.teacher.entity.CourseEntity;
import com.garletor.teacher.entity.CourseReportEntity;
import com.garletor.teacher.entity.HomeWorkDetailEntity;
import com.garletor.teacher.entity.HomeWorkEntity;
import com.garletor.teacher.entity.ScoreModel;
import com.garletor.teacher.entity.StartCourseEntity;
import com.garletor.teacher.entity.TeaNoteEntity;
import com.garletor.teacher.entity.UploadModel;
import com.garletor.teacher.net.BaseSubscriber;
import com.garletor.teacher.net.IView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CoursePresenter extends BasePresenter<IView> {

    public CoursePresenter(IView iView) {
        super(iView);
    }

    /**
     * Requests one page of a teacher's courses, sending teacherId, page, rows and filter
     * unchanged. The whole CourseEntity payload goes to the view, not a list.
     */
    public void getCourseList(int teacherId, int page, int rows, int filter, String type) {
        // Through addSubscription, the request runs on the io scheduler and both callbacks run on
        // AndroidScheduler.mainThread().
        addSubscription(iHttpUrl.getTeaCourseList(teacherId,page,rows,filter), new BaseSubscriber<BaseResponse<CourseEntity>>() {

            // A decoded response with a non-zero code still arrives here rather than in onFailed,
            // so the code check below alone decides success.
            @Override
            public void onNext(BaseResponse<CourseEntity> response) {
                // Code 0 is the only success value. For example, code 0 gives onSuccess("0", msg,
                // data, type), while code 5 gives onFailed("5", msg) with no type.
                if (response.getCode() == 0) {
                    iView.onSuccess("" + response.getCode(), response.getMsg(), response.getData(), type);
                } else {
                    // Server errors reported inside the response skip the JSON unwrapping in
                    // onFailed, so their message reaches the view exactly as the response held it.
                    iView.onFailed("" + response.getCode(), response.getMsg());
                }
            }

            // Overrides BaseSubscriber's failure hook; this is the only path where a message gets
            // unwrapped.
            @Override
            public void onFailed(String code, String msg) {
                // Only code "2000" has its msg parsed as JSON. For example, a msg of
                // {"msg":"Course not found"} reaches the view as Course not found, and the code
                // stays "2000".
                if (code.equals("2000")) {
                    try {
                        JSONObject jsonObject = new JSONObject(msg);
                        String content = jsonObject.getString("msg");
                        iView.onFailed(code, content);
                    } catch (JSONException e) {
                        // If msg is not valid JSON or has no "msg" field, the view gets msg as it
                        // is.
                        e.printStackTrace();
                        iView.onFailed(code, msg);
                    }
                } else {
                    // Any failure code other than "2000" reaches the view with its message
                    // unchanged.
                    iView.onFailed(code, msg);
                }
            }

        });
    }

    /**
     * Starts the course with this id. The returned StartCourseEntity is the success data, and
     * responses are checked as in getCourseList.
     */
    public void startCourse(int courseId, String type) {
        addSubscription(iHttpUrl.startCourse(courseId), new BaseSubscriber<BaseResponse<StartCourseEntity>>() {

            @Override
            public void onNext(BaseResponse<StartCourseEntity> response) {
                if (response.getCode() == 0) {
                    iView.onSuccess("" + response.getCode(), response.getMsg(), response.getData(), type);
                } else {
                    iView.onFailed("" + response.getCode(), response.getMsg());
                }
            }

            @Override
            public void onFailed(String code, String msg) {
                // This unwrapping is repeated in every request method of this class, so a change
                // to failure handling has to be made in each one to stay consistent.
                if (code.equals("2000")) {
                    try {
                        JSONObject jsonObject = new JSONObject(msg);
                        String content = jsonObject.getString("msg");
                        iView.onFailed(code, content);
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
     * Ends the course with this id through the finshCourse endpoint and hands any returned data to
     * the view.
     */
    public void finishCourse(int courseId, String type) {

        addSubscription(iHttpUrl.finshCourse(courseId), new BaseSubscriber<BaseResponse<Object>>() {
            // With an Object payload, Gson yields generic maps, lists, strings, numbers or
            // booleans, so the view receives data in that untyped form.
            @Override
            public void onNext(BaseResponse<Object> response) {
                if (response.getCode() == 0) {
                    iView.onSuccess("" + response.getCode(), response.getMsg(), response.getData(), type);
                } else {
                    iView.onFailed("" + response.getCode(), response.getMsg());
                }
            }

            @Override
            public void onFailed(String code, String msg) {
                if (code.equals("2000")) {
                    try {
                        JSONObject jsonObject = new JSONObject(msg);
                        String content = jsonObject.getString("msg");
                        iView.onFailed(code, content);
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
     * Sends the whole UploadModel in one request; the view learns only success or failure plus any
     * generic data returned.
     */
    public void saveCourseNotes(UploadModel model, String type) {

        addSubscription(iHttpUrl.saveCourseNotes(model), new BaseSubscriber<BaseResponse<Object>>() {

            @Override
            public void onNext(BaseResponse<Object> response) {
                if (response.getCode() == 0) {
                    iView.onSuccess("" + response.getCode(), response.getMsg(), response.getData(), type);
                } else {
                    iView.onFailed("" + response.getCode(), response.getMsg());
                }
            }

            @Override
            public void onFailed(String code, String msg) {
                if (code.equals("2000")) {
                    try {
                        JSONObject jsonObject = new JSONObject(msg);
                        String content = jsonObject.getString("msg");
                        iView.onFailed(code, content);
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

    public void delCourseNotes(int courseNoteId, String type) {

        // Deletes a single note by its id, reporting to the view in the same form as
        // saveCourseNotes.
        addSubscription(iHttpUrl.delCourseNotes(courseNoteId), new BaseSubscriber<BaseResponse<Object>>() {
            @Override
            public void onNext(BaseResponse<Object> response) {
                if (response.getCode() == 0) {
                    iView.onSuccess("" + response.getCode(), response.getMsg(), response.getData(), type);
                } else {
                    iView.onFailed("" + response.getCode(), response.getMsg());
                }
            }

            @Override
            public void onFailed(String code, String msg) {
                if (code.equals("2000")) {
                    try {
                        JSONObject jsonObject = new JSONObject(msg);
                        String content = jsonObject.getString("msg");
                        iView.onFailed(code, content);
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
     * Fetches one course's notes of noteType (1 courseware pages, 2 doodle snapshots) as a list.
     * The error handling is the same as in getCourseList.
     */
    public void getCourseNotes(int courseId, int noteType, String type) {

        // The success data is the List of TeaNoteEntity itself, not a wrapper entity as in
        // getCourseList.
        addSubscription(iHttpUrl.getCourseNotes(courseId, noteType), new BaseSubscriber<BaseResponse<List<TeaNoteEntity>>>() {

            @Override
            public void onNext(BaseResponse<List<TeaNoteEntity>> response) {
                if (response.getCode() == 0) {
                    iView.onSuccess("" + response.getCode(), response.getMsg(), response.getData(), type);
                } else {
                    iView.onFailed("" + response.getCode(), response.getMsg());
                }
            }

            @Override
            public void onFailed(String code, String msg) {
                if (code.equals("2000")) {
                    try {
                        JSONObject jsonObject = new JSONObject(msg);
                        String content = jsonObject.getString("msg");
                        iView.onFailed(code, content);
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

    public void getCourseDetail(int courseId, String type){

        // Loads one course's CourseDetailEntity by id, using getCourseList's response and failure
        // rules.
        addSubscription(iHttpUrl.getCourseDetail(courseId), new BaseSubscriber<BaseResponse<CourseDetailEntity>>() {

            @Override
            public void onNext(BaseResponse<CourseDetailEntity> response) {
                if (response.getCode() == 0) {
                    iView.onSuccess("" + response.getCode(), response.getMsg(), response.getData(), type);
                } else {
                    iView.onFailed("" + response.getCode(), response.getMsg());
                }
            }

            @Override
            public void onFailed(String code, String msg) {
                if (code.equals("2000")) {
                    try {
                        JSONObject jsonObject = new JSONObject(msg);
                        String content = jsonObject.getString("msg");
                        iView.onFailed(code, content);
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
     * Unlike the other ids, the student-course id is a String. The error handling is the same as
     * in getCourseList.
     */
    public void getCourseReport(String stuCourseId, String type){

        // The id string is passed to the endpoint unchanged, and the success data is a
        // CourseReportEntity.
        addSubscription(iHttpUrl.getCourseReport(stuCourseId), new BaseSubscriber<BaseResponse<CourseReportEntity>>() {

            @Override
            public void onNext(BaseResponse<CourseReportEntity> response) {
                if (response.getCode() == 0) {
                    iView.onSuccess("" + response.getCode(), response.getMsg(), response.getData(), type);
                } else {
                    iView.onFailed("" + response.getCode(), response.getMsg());
                }
            }

            @Override
            public void onFailed(String code, String msg) {
                if (code.equals("2000")) {
                    try {
                        JSONObject jsonObject = new JSONObject(msg);
                        String content = jsonObject.getString("msg");
                        iView.onFailed(code, content);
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
     * rows is accepted but not forwarded to the server.
     */
    public void getTeaHomeWorkList(int listType,int page,int rows,int filter, String type) {
        // The server always receives 10 as the row count. For example, getTeaHomeWorkList(1, 2,
        // 20, 0, t) sends listType 1, page 2, 10 rows and filter 0.
        addSubscription(iHttpUrl.getTeaHomeWorkList(listType,page,10,filter), new BaseSubscriber<BaseResponse<HomeWorkEntity>>() {

            @Override
            public void onNext(BaseResponse<HomeWorkEntity> response) {
                if (response.getCode() == 0) {
                    iView.onSuccess("" + response.getCode(), response.getMsg(), response.getData(), type);
                } else {
                    iView.onFailed("" + response.getCode(), response.getMsg());
                }
            }

            @Override
            public void onFailed(String code, String msg) {
                if (code.equals("2000")) {
                    try {
                        JSONObject jsonObject = new JSONObject(msg);
                        String content = jsonObject.getString("msg");
                        iView.onFailed(code, content);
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

    public void getTeaHomeWorkDetail(int id, String type) {
        // The one id parameter is sent as both arguments of the ApiStore call.
        addSubscription(iHttpUrl.getTeaHomeWorkDetail(id,id), new BaseSubscriber<BaseResponse<HomeWorkDetailEntity>>() {

            @Override
            public void onNext(BaseResponse<HomeWorkDetailEntity> response) {
                if (response.getCode() == 0) {
                    iView.onSuccess("" + response.getCode(), response.getMsg(), response.getData(), type);
                } else {
                    iView.onFailed("" + response.getCode(), response.getMsg());
                }
            }

            @Override
            public void onFailed(String code, String msg) {
                if (code.equals("2000")) {
                    try {
                        JSONObject jsonObject = new JSONObject(msg);
                        String content = jsonObject.getString("msg");
                        iView.onFailed(code, content);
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
     * Takes a homework id and the media type viewed (1 images, 2 audio, 3 video). The error
     * handling is the same as in getCourseList.
     */
    public void lookHomeworkUrl(int homeWorkId,int mediaType, String type) {
        // Both ints go to the endpoint unchanged, and the success data is in Gson's generic form.
        addSubscription(iHttpUrl.lookHomeworkUrl(homeWorkId,mediaType), new BaseSubscriber<BaseResponse<Object>>() {

            @Override
            public void onNext(BaseResponse<Object> response) {
                if (response.getCode() == 0) {
                    iView.onSuccess("" + response.getCode(), response.getMsg(), response.getData(), type);
                } else {
                    iView.onFailed("" + response.getCode(), response.getMsg());
                }
            }

            @Override
            public void onFailed(String code, String msg) {
                if (code.equals("2000")) {
                    try {
                        JSONObject jsonObject = new JSONObject(msg);
                        String content = jsonObject.getString("msg");
                        iView.onFailed(code, content);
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

    public void saveTeaHomeWorkComment(CommentModel commentModel, String type) {
        // Submits one CommentModel. A reply with a non-zero code is reported through onFailed even
        // though a response did arrive.
        addSubscription(iHttpUrl.saveTeaHomeWorkComment(commentModel), new BaseSubscriber<BaseResponse<Object>>() {

            @Override
            public void onNext(BaseResponse<Object> response) {
                if (response.getCode() == 0) {
                    iView.onSuccess("" + response.getCode(), response.getMsg(), response.getData(), type);
                } else {
                    iView.onFailed("" + response.getCode(), response.getMsg());
                }
            }

            @Override
            public void onFailed(String code, String msg) {
                if (code.equals("2000")) {
                    try {
                        JSONObject jsonObject = new JSONObject(msg);
                        String content = jsonObject.getString("msg");
                        iView.onFailed(code, content);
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

    public void saveScoreBatch(List<ScoreModel> list, String type) {
        // Sends every score in the list as one request, so a single response code covers the whole
        // batch; an empty list is still sent.
        addSubscription(iHttpUrl.saveScoreBatch(list), new BaseSubscriber<BaseResponse<Object>>() {

            @Override
            public void onNext(BaseResponse<Object> response) {
                if (response.getCode() == 0) {
                    iView.onSuccess("" + response.getCode(), response.getMsg(), response.getData(), type);
                } else {
                    iView.onFailed("" + response.getCode(), response.getMsg());
                }
            }

            @Override
            public void onFailed(String code, String msg) {
                // The same "2000" JSON unwrapping as the other methods: a malformed msg falls back
                // to the raw text.
                if (code.equals("2000")) {
                    try {
                        JSONObject jsonObject = new JSONObject(msg);
                        String content = jsonObject.getString("msg");
                        iView.onFailed(code, content);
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
