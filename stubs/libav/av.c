/* Stand-in for libav.so, the device media library behind com.tallevia.ylsp.avmodule (RTP audio/video
   push and pull). That library is not rebuilt here: each JNI entry point below does nothing and
   returns 0, so the app can load the library and make its calls under Robolectric. */
#include <jni.h>

JNIEXPORT void JNICALL Java_com_tallevia_ylsp_avmodule_SetMediaRTPparam(JNIEnv *env, jobject self, jint type, jint clockrate, jint payload_type) { }
JNIEXPORT void JNICALL Java_com_tallevia_ylsp_avmodule_SetServerAddr(JNIEnv *env, jobject self, jlong server_addr, jint server_port, jint src_port4) { }
JNIEXPORT void JNICALL Java_com_tallevia_ylsp_avmodule_SetServerAddr2(JNIEnv *env, jobject self, jstring server_addr, jint server_port, jint src_port4) { }
JNIEXPORT void JNICALL Java_com_tallevia_ylsp_avmodule_OnVideoFrameArrive(JNIEnv *env, jobject self, jint userid, jint width, jint height, jint nFormat, jbyteArray data) { }
JNIEXPORT void JNICALL Java_com_tallevia_ylsp_avmodule_OnAudioFrameArrive(JNIEnv *env, jobject self, jint userid, jbyteArray data) { }
JNIEXPORT jint JNICALL Java_com_tallevia_ylsp_avmodule_init(JNIEnv *env, jobject self) { return 0; }
JNIEXPORT jint JNICALL Java_com_tallevia_ylsp_avmodule_destroy(JNIEnv *env, jobject self) { return 0; }
JNIEXPORT void JNICALL Java_com_tallevia_ylsp_avmodule_SetRTPSenderCastMode(JNIEnv *env, jobject self, jint user_id, jint payload_type, jint cast_mode) { }
JNIEXPORT void JNICALL Java_com_tallevia_ylsp_avmodule_SetRTPSenderTestlostMode(JNIEnv *env, jobject self, jint user_id, jint payload_type, jint mode) { }
JNIEXPORT void JNICALL Java_com_tallevia_ylsp_avmodule_CreateRTPSession(JNIEnv *env, jobject self, jint port) { }
JNIEXPORT void JNICALL Java_com_tallevia_ylsp_avmodule_StartRTPSession(JNIEnv *env, jobject self) { }
JNIEXPORT void JNICALL Java_com_tallevia_ylsp_avmodule_StopRTPSession(JNIEnv *env, jobject self) { }
JNIEXPORT void JNICALL Java_com_tallevia_ylsp_avmodule_DestroyRTPSession(JNIEnv *env, jobject self) { }
JNIEXPORT void JNICALL Java_com_tallevia_ylsp_avmodule_SetRTPRecverARQMode(JNIEnv *env, jobject self, jint user_id, jint payload_type, jint mode) { }
JNIEXPORT void JNICALL Java_com_tallevia_ylsp_avmodule_AddRTPSender(JNIEnv *env, jobject self, jint error_correction, jint user_id, jint payload_type, jint timestamp_resolution, jint frame_size, jint bit_rate, jint frame_rate, jint iframe_time) { }
JNIEXPORT void JNICALL Java_com_tallevia_ylsp_avmodule_AddVideoStream(JNIEnv *env, jobject self, jint user_id, jint code_id, jint refresh_mode) { }
JNIEXPORT void JNICALL Java_com_tallevia_ylsp_avmodule_AddAudioStream(JNIEnv *env, jobject self, jint user_id, jint code_id) { }
JNIEXPORT void JNICALL Java_com_tallevia_ylsp_avmodule_DelVideoStream(JNIEnv *env, jobject self, jint user_id) { }
JNIEXPORT void JNICALL Java_com_tallevia_ylsp_avmodule_DelAudioStream(JNIEnv *env, jobject self, jint user_id) { }
JNIEXPORT void JNICALL Java_com_tallevia_ylsp_avmodule_DelRTPRecver(JNIEnv *env, jobject self, jint user_id, jint payload_type) { }
JNIEXPORT void JNICALL Java_com_tallevia_ylsp_avmodule_DelRTPSender(JNIEnv *env, jobject self, jint user_id, jint payload_type) { }
JNIEXPORT void JNICALL Java_com_tallevia_ylsp_avmodule_IsRTPRecver(JNIEnv *env, jobject self, jint user_id, jint payload_type) { }
JNIEXPORT void JNICALL Java_com_tallevia_ylsp_avmodule_IsAudioMuters(JNIEnv *env, jobject self, jint user_id) { }
JNIEXPORT void JNICALL Java_com_tallevia_ylsp_avmodule_AddRTPRecver(JNIEnv *env, jobject self, jint error_correction, jint user_id, jint payload_type, jint buffer_size) { }
JNIEXPORT void JNICALL Java_com_tallevia_ylsp_avmodule_UnSubscribeAllRecver(JNIEnv *env, jobject self) { }
JNIEXPORT void JNICALL Java_com_tallevia_ylsp_avmodule_ResetRTPRecverJitterTime(JNIEnv *env, jobject self, jint buffer_size) { }
JNIEXPORT void JNICALL Java_com_tallevia_ylsp_avmodule_ResetRTPSender(JNIEnv *env, jobject self, jint user_id, jint payload_type, jint buffer_size) { }
JNIEXPORT void JNICALL Java_com_tallevia_ylsp_avmodule_ResetRTPRecver(JNIEnv *env, jobject self, jint user_id, jint payload_type) { }
