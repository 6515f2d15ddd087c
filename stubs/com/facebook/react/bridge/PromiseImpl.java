// Stand-in for React Native (react-android): JavaScript's side of a Promise, which keeps how it was settled.
package com.facebook.react.bridge;

public class PromiseImpl implements Promise {
  private boolean mSettled;
  private Object mValue;
  private String mRejectCode;
  private String mRejectMessage;

  public boolean isSettled() {
    return mSettled;
  }

  /** The resolved value, null when rejected or pending. */
  public Object getValue() {
    return mValue;
  }

  /** The rejection's code, null unless rejected. */
  public String getRejectCode() {
    return mRejectCode;
  }

  public String getRejectMessage() {
    return mRejectMessage;
  }

  @Override
  public void resolve(Object value) {
    if (!mSettled) {
      mSettled = true;
      mValue = value;
    }
  }

  @Override
  public void reject(String code, String message) {
    if (!mSettled) {
      mSettled = true;
      mRejectCode = code;
      mRejectMessage = message;
    }
  }

  @Override
  public void reject(String code, Throwable throwable) {
    reject(code, throwable.getMessage());
  }

  @Override
  public void reject(Throwable throwable) {
    reject("EUNSPECIFIED", throwable.getMessage());
  }

  @Override
  public String toString() {
    return !mSettled ? "pending" : mRejectCode == null ? "resolved " + mValue : "rejected " + mRejectCode + ": " + mRejectMessage;
  }
}
