/*
 * Declares the Retrofit endpoints. Each returns an rx.Observable of a BaseResponse envelope, and
 * the request is sent only when that Observable is subscribed. Failures surface as errors that
 * BaseSubscriber maps to codes. A login's LoginUserEntity access_token becomes the token the later
 * calls send. Ids returned by the list calls feed the detail, note, report and score calls.
 */
package com.garletor.teacher.net;

import com.garletor.teacher.entity.ApkEntity;
import com.garletor.teacher.entity.BaseResponse;
import com.garletor.teacher.entity.CommentModel;
import com.garletor.teacher.entity.CourseDetailEntity;
import com.garletor.teacher.entity.CourseEntity;
import com.garletor.teacher.entity.CourseReportEntity;
import com.garletor.teacher.entity.FeedModel;
import com.garletor.teacher.entity.HomeWorkDetailEntity;
import com.garletor.teacher.entity.HomeWorkEntity;
import com.garletor.teacher.entity.InfoModel;
import com.garletor.teacher.entity.LoginUserEntity;
import com.garletor.teacher.entity.PassModel;
import com.garletor.teacher.entity.SchoolEntity;
import com.garletor.teacher.entity.ScoreModel;
import com.garletor.teacher.entity.StartCourseEntity;
import com.garletor.teacher.entity.TeaNoteEntity;
import com.garletor.teacher.entity.UploadFileEntity;
import com.garletor.teacher.entity.UploadModel;
import com.garletor.teacher.entity.UserEntity;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import rx.Observable;

/**
 * The school server's API. Reads are GET with query parameters, actions are form POSTs, request
 * models travel as JSON bodies. Every call except the login ones carries the "token" header
 * (HttpClient adds it).
 */
public interface ApiStore {

    /**
     * The int type goes out as a decimal query string, so the request is app/version?type=N.
     */
    @GET("app/version")
    Observable<BaseResponse<ApkEntity>> getAPKInfo(@Query("type") int type);

    /**
     * data is declared Object, so the payload of this answer has no typed model.
     */
    @FormUrlEncoded
    @POST("auth/wechat")
    Observable<BaseResponse<Object>> getWXInfo(@Field("code") String code, @Field("type") String type);

    /**
     * Form POST of username, password and type. The LoginUserEntity in the answer carries
     * access_token and the teacher's numeric id.
     */
    @FormUrlEncoded
    @POST("auth/login")
    Observable<BaseResponse<LoginUserEntity>> login(@Field("username") String username,
                                                    @Field("password") String password,
                                                    @Field("type") String type);

    /**
     * mobile arrives as "SMS@" + number.
     */
    @FormUrlEncoded
    @POST("auth/loginCode")
    Observable<BaseResponse<LoginUserEntity>> loginCode(@Field("mobile") String mobile,
                                                        @Field("code") String code,
                                                        @Field("type") String type);

    @FormUrlEncoded
    @POST("auth/sms")
    Observable<BaseResponse<Object>> sms(@Field("mobile") String mobile, @Field("scene") String scene);

    /**
     * Both password fields are sent as given; nothing here checks that they match.
     */
    @FormUrlEncoded
    @POST("auth/forgetPass")
    Observable<BaseResponse<Object>> forgetPass(@Field("mobile") String mobile,
                                                @Field("code") String code,
                                                @Field("password") String password,
                                                @Field("password2") String password2);

    /**
     * Multipart POST: the parts list carries the files and params adds named text parts. The
     * answer's UploadFileEntity paths are what UploadModel.noteLists carries to saveCourseNotes.
     */
    @Multipart
    @POST("file/upload")
    Observable<BaseResponse<List<UploadFileEntity>>> uploadFile(@Part List<MultipartBody.Part> parts,
                                                                @PartMap Map<String, RequestBody> params);

    /**
     * Takes no parameters; the profile is chosen by the token alone.
     */
    @GET("teacher/info")
    Observable<BaseResponse<UserEntity>> getUserInfo();

    @POST("teacher/changeInfo")
    Observable<BaseResponse<Object>> changeInfo(@Body InfoModel infoModel);

    @POST("teacher/changePass")
    Observable<BaseResponse<Object>> changePass(@Body PassModel passModel);

    /**
     * Lists the SchoolEntity rows bound to the teacher, the set that bindTeaSchool adds to.
     */
    @GET("teacher/schools")
    Observable<BaseResponse<List<SchoolEntity>>> getTeaSchool();

    /**
     * The school code the teacher typed.
     */
    @FormUrlEncoded
    @POST("teacher/bindSchool")
    Observable<BaseResponse<Object>> bindTeaSchool(@Field("schoolCode") String schoolCode);

    @POST("teacher/feedback")
    Observable<BaseResponse<Object>> feedback(@Body FeedModel feedModel);

    /**
     * Receives (teacher id, page, rows, filter 1 not yet held / 2 held).
     */
    @GET("course/list")
    Observable<BaseResponse<CourseEntity>> getTeaCourseList(@Query("teacherId") int teacherId,
                                                            @Query("page") int page,
                                                            @Query("rows") int rows,
                                                            @Query("filter") int filter);

    /**
     * courseId is CourseEntity.Courses.getId(). The answer carries systemTime and planEndTime.
     */
    @FormUrlEncoded
    @POST("course/start")
    Observable<BaseResponse<StartCourseEntity>> startCourse(@Field("courseId") int courseId);

    /**
     * Uses the same courseId form field as startCourse, and its payload is untyped.
     */
    @FormUrlEncoded
    @POST("course/finish")
    Observable<BaseResponse<Object>> finshCourse(@Field("courseId") int courseId);

    /**
     * UploadModel carries the course id, the paths returned by uploadFile and type 1 for
     * courseware or 2 for doodles.
     */
    @POST("course/notes/save")
    Observable<BaseResponse<Object>> saveCourseNotes(@Body UploadModel uploadModel);

    /**
     * noteId is a TeaNoteEntity id from getCourseNotes; CourseReportEntity.teaNote has no id to
     * pass here.
     */
    @FormUrlEncoded
    @POST("course/notes/delete")
    Observable<BaseResponse<Object>> delCourseNotes(@Field("noteId") int noteId);

    /**
     * type: 1 courseware pages, 2 doodle snapshots.
     */
    @GET("course/notes")
    Observable<BaseResponse<List<TeaNoteEntity>>> getCourseNotes(@Query("courseId") int courseId,
                                                                 @Query("type") int type);

    /**
     * The answer's studentVo rows supply the stuCourseId that getCourseReport and ScoreModel need.
     */
    @GET("course/detail")
    Observable<BaseResponse<CourseDetailEntity>> getCourseDetail(@Query("courseId") int courseId);

    /**
     * stuCourseId is a String query taken from CourseDetailEntity.studentVo, not the int course
     * id.
     */
    @GET("course/report")
    Observable<BaseResponse<CourseReportEntity>> getCourseReport(@Query("stuCourseId") String stuCourseId);

    /**
     * Receives (1, page, rows, filter 0 to correct / 1 corrected); the server does not use type.
     */
    @GET("homework/list")
    Observable<BaseResponse<HomeWorkEntity>> getTeaHomeWorkList(@Query("type") int type,
                                                                @Query("page") int page,
                                                                @Query("rows") int rows,
                                                                @Query("filter") int filter);

    /**
     * The presenter passes the homework id twice; the server reads id.
     */
    @GET("homework/detail")
    Observable<BaseResponse<HomeWorkDetailEntity>> getTeaHomeWorkDetail(@Query("id") int id,
                                                                        @Query("workId") int workId);

    /**
     * mediaType: 1 images, 2 audio, 3 video.
     */
    @FormUrlEncoded
    @POST("homework/look")
    Observable<BaseResponse<Object>> lookHomeworkUrl(@Field("id") int id, @Field("mediaType") int mediaType);

    /**
     * Sends the correction that HomeWorkDetailEntity carries as score, comment and commentTime.
     */
    @POST("homework/comment")
    Observable<BaseResponse<Object>> saveTeaHomeWorkComment(@Body CommentModel commentModel);

    /**
     * The body is one JSON array of ScoreModel, one element per student, sent in a single request.
     */
    @POST("course/scores")
    Observable<BaseResponse<Object>> saveScoreBatch(@Body List<ScoreModel> scoreModels);
}
