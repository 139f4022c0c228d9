/*
 * Declares the app's REST endpoints as a Retrofit interface. A Retrofit instance generates the
 * implementation, and each method returns a Call. No request leaves until the caller runs
 * execute() or enqueue() on that Call, and each Call can run only once. Paths are relative and
 * resolve against the base URL of the Retrofit instance. Every method except login, uploadImage
 * and uploadImages sends the session token in a "token" header. Request models are written and
 * responses parsed by the Retrofit converter into the declared types.
 */
package com.gardenex.easunmr.datas.models.remote;

import com.gardenex.easunmr.datas.models.requests.AttendanceNewRequest;
import com.gardenex.easunmr.datas.models.requests.GeoLocationRequest;
import com.gardenex.easunmr.datas.models.responses.GeoLocationResponse;
import com.gardenex.easunmr.datas.models.responses.LoginResponse;
import com.gardenex.easunmr.datas.models.responses.Message;
import com.gardenex.easunmr.fcm.TriggerFCMRequest;
import com.gardenex.easunmr.ui.ManagerCalender.AllEmpList;
import com.gardenex.easunmr.ui.ManagerCalender.AllLeaveList;
import com.gardenex.easunmr.ui.ManagerCalender.EmpId;
import com.gardenex.easunmr.ui.approval.ApprovalList;
import com.gardenex.easunmr.ui.approval.ApprovalResponse;
import com.gardenex.easunmr.ui.attendance.AttendanceResponse;
import com.gardenex.easunmr.ui.calender.LeaveListResponse;
import com.gardenex.easunmr.ui.calender.WorkListResponse;
import com.gardenex.easunmr.ui.claims.ApproveClaimListResponse;
import com.gardenex.easunmr.ui.claims.ClaimApprovreRequest;
import com.gardenex.easunmr.ui.claims.ClaimListResponse;
import com.gardenex.easunmr.ui.claims.ClaimRequest;
import com.gardenex.easunmr.ui.claims.ExpenseRequest;
import com.gardenex.easunmr.ui.claims.ExpenseResponse;
import com.gardenex.easunmr.ui.claims.ImageUploadOutputModel;
import com.gardenex.easunmr.ui.claims.Model.NewClaimListResponse;
import com.gardenex.easunmr.ui.claims.Model.SendClaimReq;
import com.gardenex.easunmr.ui.complaint.models.AssingListResponse;
import com.gardenex.easunmr.ui.complaint.models.ComplientPost;
import com.gardenex.easunmr.ui.complaint.models.CustomerListResponse;
import com.gardenex.easunmr.ui.complaint.models.IssueListResponse;
import com.gardenex.easunmr.ui.complaint.models.ProductListResponse;
import com.gardenex.easunmr.ui.download_datas.AllDatasResponse;
import com.gardenex.easunmr.ui.geo_active_users.ActiveUsersResponse;
import com.gardenex.easunmr.ui.image_video_status.VideoInformation;
import com.gardenex.easunmr.ui.image_video_status.VideoListResponse;
import com.gardenex.easunmr.ui.issuestatus.model.IssueStatusListResponse;
import com.gardenex.easunmr.ui.issuestatus.model.IssueStatusUpdateRequest;
import com.gardenex.easunmr.ui.issuestatus.model.ListOfSpareResponse;
import com.gardenex.easunmr.ui.leave_request.DaySaleRequest;
import com.gardenex.easunmr.ui.leave_request.LeaveListReponse;
import com.gardenex.easunmr.ui.leave_request.LeaveRequest;
import com.gardenex.easunmr.ui.leave_requested.LeaveRequested;
import com.gardenex.easunmr.ui.leave_requested.LeaveStatusUpdate;
import com.gardenex.easunmr.ui.locate_users.AllUserList;
import com.gardenex.easunmr.ui.locate_users.TrackEmployeeLogs;
import com.gardenex.easunmr.ui.login.LoginRequest;
import com.gardenex.easunmr.ui.master.model.CustomerRequest;
import com.gardenex.easunmr.ui.master.model.ProductRequest;
import com.gardenex.easunmr.ui.master.model.SpareRequest;
import com.gardenex.easunmr.ui.my_users.UsersList;
import com.gardenex.easunmr.ui.overall_attendance.AttendanceData;
import com.gardenex.easunmr.ui.overall_attendance.OverallAttendanceRequest;
import com.gardenex.easunmr.ui.overall_attendance.TriggerRequest;
import com.gardenex.easunmr.ui.overall_attendance.TriggerResponse;
import com.gardenex.easunmr.ui.profile.ImageResponse;
import com.gardenex.easunmr.ui.profile.UserDetails;
import com.gardenex.easunmr.ui.spare.MeterialModel;
import com.gardenex.easunmr.ui.spare.ReciveModel;
import com.gardenex.easunmr.ui.spare.SpareModel;
import com.gardenex.easunmr.ui.spare.SpareResponse;
import com.gardenex.easunmr.ui.statistics.StatisticsRequest;
import com.gardenex.easunmr.ui.statistics.StatisticsResponse;
import com.gardenex.easunmr.ui.tourprogram.model.ActualTour;
import com.gardenex.easunmr.ui.tourprogram.model.TourResponse;
import com.gardenex.easunmr.ui.tracking_map.EmployeeLogs;
import com.gardenex.easunmr.ui.tracking_map.TrackEmployeeRequest;
import com.gardenex.easunmr.ui.trigger.TriggerList;
import com.gardenex.easunmr.ui.trigger.TriggerListRequest;
import com.gardenex.easunmr.ui.utility.AttendanceDataResponse;
import com.gardenex.easunmr.ui.utility.ChangePasswordRequest;
import com.gardenex.easunmr.ui.utility.MyAttendanceListRequest;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface UserAPICall {
    // Login
    @POST("public/api-logins")
    Call<LoginResponse> login(@Body LoginRequest user);

    /**
     * Reuses the login request and response types on a separate path. Unlike login, it also needs
     * the session token header.
     */
    @POST("public/api-update-fcm-token")
    Call<LoginResponse> updateFCMToken(@Header("token") String sessionToken, @Body LoginRequest user);

    // Add geo location
    @POST("public/api-geo-update")
    Call<GeoLocationResponse> updateGeoLocation(@Header("token") String sessionToken, @Body GeoLocationRequest geoLocationRequest);

    // Attendance
    @POST("public/api-start-attendance")
    Call<GeoLocationResponse> updateStartLocation(@Header("token") String sessionToken, @Body AttendanceNewRequest attendanceRequest);

    /**
     * Shares its request and response types with updateStartLocation. Only the path tells the
     * server whether the body marks the start or the end of attendance.
     */
    @POST("public/api-end-attendance")
    Call<GeoLocationResponse> updateEndLocation(@Header("token") String sessionToken, @Body AttendanceNewRequest attendanceRequest);

    /**
     * One of the few GET calls. It sends no body, so the status is looked up from the token header
     * alone.
     */
    @GET("public/api-attendance-status")
    Call<AttendanceResponse> getAttendanceStatus(@Header("token") String sessionToken);


    // calendar
    @POST("public/api-calendar")
    Call<LeaveListResponse> getLeaveList(@Header("token") String sessionToken);

    /**
     * The response is declared as a bare List, so the JSON root must be an array. An object at the
     * root makes the converter fail, and the call reports an error instead of a result.
     */
    @POST("public/api-trigger-list")
    Call<List<TriggerList>> getTriggerList(@Header("token") String sessionToken, @Body TriggerListRequest triggerListRequest);

    /**
     * myupcoming and completedsites take only the token and both parse into IssueListResponse, so
     * the same list handling can serve either result.
     */
    @POST("public/api-upcoming-list")
    Call<IssueListResponse> myupcoming(@Header("token") String sessionToken);

    @POST("public/api-completed-list")
    Call<IssueListResponse> completedsites(@Header("token") String sessionToken);


    // My Leave Requests
    @POST("public/api-leave-list")
    Call<LeaveListReponse> myLeaveRequests(@Header("token") String sessionToken, @Body DaySaleRequest daySaleRequest);

    /**
     * Returns the raw ResponseBody instead of a parsed model. The caller reads the bytes itself
     * and must close the body. The request model is the same one myAttendanceList sends.
     */
    @POST("public/api-download-list-attendance")
    Call<ResponseBody> attendanceReport(@Header("token") String sessionToken,
                                    @Body MyAttendanceListRequest myAttendanceListRequest);

    // Change Password
    @POST("public/api-change-password")
    Call<Message> changePassword(@Header("token") String sessionToken, @Body ChangePasswordRequest changePasswordRequest);

    /**
     * Sends a UserDetails object and parses the reply into the same type, so the caller can
     * replace its copy with what the server returns.
     */
    @POST("public/api-edit-profile")
    Call<UserDetails> editUserDetails(@Header("token") String sessionToken, @Body UserDetails userDetails);

    // Engineer list
    @POST("public/api-engineerlist")
    Call<AllEmpList> getEmpList(@Header("token") String sessionToken);

    // My Leave Approve List
    @POST("public/api-action-leave-list")
    Call<LeaveListReponse> myActionLeaveRequests(@Header("token") String sessionToken, @Body DaySaleRequest daySaleRequest);

    // Day wise start and end time list
    @POST("public/api-list-my-attendance")
    Call<AttendanceDataResponse> myAttendanceList(@Header("token") String sessionToken,
                                                  @Body MyAttendanceListRequest myAttendanceListRequest);

    /**
     * Takes no filter body, unlike myIssueStatusList, which narrows its list with a
     * DaySaleRequest.
     */
    @POST("public/api-issue-list")
    Call<IssueListResponse> myIssueList(@Header("token") String sessionToken);

    @POST("public/spare-details")
    Call<SpareResponse> mySpareList(@Header("token") String sessionToken);

    /**
     * Multipart upload. The unnamed MultipartBody.Part must carry its own form name and filename.
     * The RequestBody is sent as the text part "files". attachment and uploadPhoto share this
     * exact shape and differ only in path.
     */
    @Multipart
    @POST("public/api-attachment")
    Call<Message> attachment(@Header("token") String sessionToken,
                             @Part MultipartBody.Part file,
                             @Part("files") RequestBody description);

    @Multipart
    @POST("public/api-sparefile")
    Call<Message> uploadPhoto(@Header("token") String sessionToken,
                              @Part MultipartBody.Part file,
                              @Part("files") RequestBody description);

    /**
     * meterial, rec_sent and meterial_sent each post a JSON body model and read back a Message.
     */
    @POST("public/defective-materials")
    Call<Message> meterial(@Header("token") String sessionToken,
                           @Body SpareModel spareModel);

    @POST("public/spare-details-update")
    Call<Message> rec_sent(@Header("token") String sessionToken,
                           @Body ReciveModel reciveModel);

    @POST("public/material-sent")
    Call<Message> meterial_sent(@Header("token") String sessionToken,
                                @Body MeterialModel meterialModel);

    @POST("public/api-travellist")
    Call<ClaimListResponse> claimList(@Header("token") String sessionToken);

    /**
     * Sends no token header and uses a path outside public/. The part name embeds a filename, so
     * the Content-Disposition header Retrofit writes for this part also carries filename
     * image.jpg. The server therefore receives the RequestBody as a file.
     */
    @Multipart
    @POST("image/")
    Call<ImageUploadOutputModel> uploadImage(
            @Part("user_id") RequestBody userId,
            @Part("image\"; filename=\"image.jpg\" ") RequestBody file);

    @POST("public/api-travelclaimsave")
    Call<Message> sendClaim(@Header("token") String sessionToken,
                            @Body SendClaimReq sendClaim);

    @POST("public/api-engineer-list")
    Call<ApprovalResponse> getApprovalList(@Header("token") String sessionToken);

    /**
     * Builds one multipart request from several pieces: the text part files[], one part for each
     * element of the file list, and ticket_generate_id as a text part. mail and source travel as
     * headers. With an empty list, no file parts are added, but both text parts are still sent.
     */
    @Multipart
    @POST("public/api-travelfile")
    Call<Message> uploadFiles(@Header("token") String sessionToken,
                              @Header("mail") String mail,
                              @Header("source") String source,
                              @Part("files[]") RequestBody description,
                              @Part List<MultipartBody.Part> file,
                              @Part("ticket_generate_id") RequestBody ticketGenerateId);

    /**
     * GET with only the token. The whole reply is parsed into one AllDatasResponse, so the full
     * payload is held in memory at once.
     */
    @GET("public/api-all-datas")
    Call<AllDatasResponse> allDatas(
            @Header("token") String sessionToken);


//My Leave Request Method

    @POST("public/api-insert-leave-request")
    Call<Message> requestLeave(@Header("token") String sessionToken,
                               @Body LeaveRequest leaveRequest);

    // ----------------------------------- Approval
    @POST("public/api-claimapprovelist")
    Call<ApproveClaimListResponse> claimApproveList(@Header("token") String sessionToken);

    /**
     * The approval decision goes out as a ClaimApprovreRequest body, and the result comes back
     * only as a Message.
     */
    @POST("public/api-claimapprovestatus")
    Call<Message> claimApprove(@Header("token") String sessionToken,
                               @Body ClaimApprovreRequest req);

    /**
     * Posts an ApprovalList and parses the reply into the same type.
     */
    @POST("public/approve-status-update")
    Call<ApprovalList> approveStatusUpdate(@Header("token") String sessionToken,
                                           @Body ApprovalList req);
//Complient
@POST("public/engineer-assign")
Call<Message> complientPost(@Header("token") String sessionToken, @Body ComplientPost complientPost);

    @POST("public/api-product-utilized-list")
    Call<ListOfSpareResponse> getProductUtilizedList(@Header("token") String sessionToken);
 /**
  * Filters the issue status list with the same DaySaleRequest body that myLeaveRequests sends.
  */
 @POST("public/api-issue-status-list")
    Call<IssueStatusListResponse> myIssueStatusList(@Header("token") String sessionToken, @Body DaySaleRequest daySaleRequest);

    /**
     * getCustlist, getProdlist and getAssignEng take only the token, and each parses into its own
     * list response model.
     */
    @POST("public/customer_list")
    Call<CustomerListResponse>getCustlist(@Header("token") String sessionToken);

    @POST("public/product_list")
    Call<ProductListResponse> getProdlist(@Header("token") String sessionToken);

    @POST("public/api-update-issue-list")
    Call<Message>issueUpdate(@Header("token") String sessionToken,@Body IssueStatusUpdateRequest issueStatusUpdateRequest);

    @POST("public/assing_list")
    Call<AssingListResponse> getAssignEng(@Header("token") String sessionToken);

    /**
     * Shares LeaveListReponse with myLeaveRequests and myActionLeaveRequests, but filters with a
     * LeaveRequested body instead of a DaySaleRequest.
     */
    @POST("public/api-leave-requested")
    Call<LeaveListReponse> leaveRequested(@Header("token") String sessionToken, @Body LeaveRequested leaveRequested);

    //leave Request status update

    @POST("public/api-update-leave")
    Call<Message> updateLeaveStatus(@Header("token") String sessionToken,@Body LeaveStatusUpdate leaveStatusUpdate);

    /**
     * Like uploadFiles, this adds one part per element of the list next to the files[] text part,
     * with issue_id as a further text part. Unlike uploadFiles, it sends no mail or source
     * headers.
     */
    @Multipart
    @POST("public/api-issuefile")
    Call<Message> uploadMultiple(
            @Header("token") String sessionToken,
            @Part("files[]") RequestBody description,
            @Part List<MultipartBody.Part> files,
            @Part("issue_id") RequestBody issueId);

    /**
     * Sends no token header. The response stays a raw ResponseBody that the caller must read and
     * close.
     */
    @Multipart
    @POST("public/approve-status-updat")
    Call<ResponseBody> uploadImages(
            @Part MultipartBody.Part image,
            @Part("name") RequestBody name
    );

    @POST("public/api-user-details")
    Call<UserDetails> getUserDetails(@Header("token") String sessionToken);

    //statistics Request
    @POST("public/api-overall-statistics")
    Call<StatisticsResponse> getOverallStatitics(@Header("token") String sessionToken, @Body StatisticsRequest statisticsRequest);

    /**
     * The reply must be a JSON array at the root, because it is parsed straight into a list of
     * EmployeeLogs.
     */
    @POST("public/api-user-day-locations")
    Call<List<EmployeeLogs>> getUserLocations(@Header("token") String sessionToken, @Body TrackEmployeeRequest trackEmployeeRequest);

    @POST("public/api-my-employees")
    Call<List<UsersList>> myUsers(@Header("token") String sessionToken);

    /**
     * getActiveUsersList and getAllMapLocation are GET calls that need only the token.
     * getAllMapLocation expects a JSON array at the root.
     */
    @GET("public/api-active-users")
    Call<ActiveUsersResponse> getActiveUsersList(@Header("token") String sessionToken);
    @GET("public/api-recent-geo-locations")
    Call<List<TrackEmployeeLogs>> getAllMapLocation(@Header("token") String sessionToken);

    //video list Activity

    @POST("public/api-video-list")
    Call<VideoListResponse> getVideoList(@Header("token") String sessionToken, @Body OverallAttendanceRequest overallAttendanceRequest);

    /**
     * Sends the same OverallAttendanceRequest as getVideoList, but expects a bare JSON array
     * instead of a wrapper object.
     */
    @POST("public/api-overall-attendance")
    Call<List<AttendanceData>>overallAttendance(@Header("token") String sessionToken, @Body OverallAttendanceRequest overallAttendanceRequest);

    /**
     * The RequestBody goes out as the text part "file" beside the unnamed file part, so both
     * sections arrive in one request.
     */
    @Multipart
    @POST("public/api-image-upload")
    Call<ImageResponse>uploadFile( @Header("token") String sessionToken,@Part("file") RequestBody filename,
                               @Part MultipartBody.Part file);

    /**
     * Uses the same path as uploadVideoInformation, but as multipart. The int videoId is written
     * into the videoid header as its decimal string; for example, 42 becomes "42". Use this
     * variant to send a file, and uploadVideoInformation to send only a JSON VideoInformation.
     */
    @Multipart
    @POST("public/api-video-information")
    Call<ImageResponse>uploadVideoInformations(@Header("token") String sessionToken,@Header("videoid") int videoId, @Part("file") RequestBody filename,
                                           @Part MultipartBody.Part file);
    @POST("public/api-video-information")
    Call<ImageResponse>uploadVideoInformation(@Header("token") String sessionToken,@Body VideoInformation videoInformation);

    /**
     * triggerTrackService and triggerReceived post different request types to different paths, but
     * both parse into TriggerResponse.
     */
    @POST("public/api-trigger-track")
    Call<TriggerResponse>triggerTrackService(@Header("token") String sessionToken,@Body TriggerRequest triggerRequest);

    @POST("public/api-trigger-receive")
    Call<TriggerResponse>triggerReceived(@Header("token") String sessionToken, @Body TriggerFCMRequest triggerRequest);

    @POST("public/api-insert-expenses")
    Call<ExpenseResponse> pushExpense(@Header("token") String sessionToken, @Body ExpenseRequest expenseRequest);

    @POST("public/api-claims")
    Call<Message> claimPost(@Header("token") String sessionToken, @Body ClaimRequest claimRequest);



    /**
     * Unlike getAllMapLocation, which returns a bare list, this call parses the reply into a
     * single AllUserList object.
     */
    @POST("public/api-map")
    Call<AllUserList> getAllUserLocation(@Header("token") String sessionToken);

    /**
     * Sends many geo points in one request, with the list serialized as a JSON array. An empty
     * list still posts an empty array.
     */
    @POST("public/api-all-gps")
    Call<GeoLocationResponse>updateBulkGeo(@Header("token")String sessionToken,@Body List<GeoLocationRequest> geoLocationRequests);

    /**
     * productSave, customerSave and spareSave each post one JSON record model and read back a
     * Message.
     */
    @POST("public/api-product-save")
    Call<Message> productSave(@Header("token") String sessionToken,@Body ProductRequest productRequest);

    //TourPlan APIs
    @POST("public/tourprogram")
    Call<TourResponse> postTourPlan(@Header("token") String sessionToken, @Body List<ActualTour> actualTours);

    /**
     * Uses the same request model and response type as myAttendanceList, but on a different path.
     */
    @POST("public/api-list-my-user-attendance")
    Call<AttendanceDataResponse> myUserAttendanceList(@Header("token") String sessionToken,
                                                      @Body MyAttendanceListRequest myAttendanceListRequest);

    //Master Module APIs
    @POST("public/api-customer-save")
    Call<Message> customerSave(@Header("token") String sessionToken, @Body CustomerRequest customerRequest);

    //Work Calender APIs
    @POST("public/api-workcalendar")
    Call<WorkListResponse> getWorkList(@Header("token") String sessionToken);

    /**
     * The EmpId body chooses whose work calendar comes back, whereas getWorkList sends no body at
     * all.
     */
    @POST("public/api-workcalendarengineer")
    Call<WorkListResponse> getWorkEmpLeaveList(@Header("token") String sessionToken,@Body EmpId id);

    //Manager Calender APIs
    @POST("public/api-calendarengineer")
    Call<AllLeaveList> getEmpLeaveList(@Header("token") String sessionToken,@Body EmpId id);

    /**
     * Differs from claimList in both path and response model, so the two calls cannot be swapped.
     */
    @POST("public/api-claimlist")
    Call<NewClaimListResponse> getClaimList(@Header("token") String sessionToken);

    @POST("public/api-spare-save")
    Call<Message> spareSave(@Header("token") String sessionToken, @Body SpareRequest spareRequest);
}
