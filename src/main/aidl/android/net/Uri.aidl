// The framework's parcelable that ITrafficInterceptorManager.aidl imports, declared for aidl (Debian ships
// no framework.aidl); the build generates nothing from it.
package android.net;

parcelable Uri;
