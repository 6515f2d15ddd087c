// Stand-in for React Native (react-android): the new architecture's host, which this app (isNewArchEnabled
// false) only names.
package com.facebook.react

interface ReactHost
