/*
 * Result and mode codes: operation outcomes at 4 and 31–48, and aberrant-mode states at 80–83. The
 * values are all distinct within this interface; 4 is the only one that also occurs in
 * AppConstant, where it is QUESTION_SUGGESTION.
 */
package com.jaldetra.surfaceprecision.app.constant;

public interface Constants {


    int KoUploadLogSuccess = 4;

    int RefuseDiary = 31;
    int AgreeDiary = 32;
    int FeedbackSuccess = 33;
    int SetQuestionRead = 34;
    int SetReplayStatus = 35;
    int DelFeedbackSuccess = 36;
    int NewFeedBackSuccess = 37;
    int DelWtSuccess = 38;
    int UploadLogSuccess = 39;
    int UploadLogFail = 40;
    int UploadLogSuccessAndSubmit = 41;
    int UploadLogFailAndSubmit = 42;
    int GetFitbitTokenStatusSuccess = 43;
    int GetFitbitTokenStatus401 = 44;
    int UploadOfflineMeasureUsersSuccess = 45;
    int UserDeleteSuccess = 46;
    int UploadPhoto2Success = 47;
    int UploadPhoto2Fail = 48;

    int AberrantModeDefault = 80;
    int AberrantModeSelect = 81;
    int AberrantModeAll = 82;
    int AberrantModeDelete = 83;



}
