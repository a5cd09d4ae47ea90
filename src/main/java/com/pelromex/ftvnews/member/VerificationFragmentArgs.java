/*
 * Carries the verification screen's four navigation arguments, a ShowAppBar flag, AccountType and
 * account strings and a lastTime long, in one private map keyed by argument name. fromBundle and
 * fromSavedStateHandle put every key, using true, "email", the empty string and 0 for absent keys
 * and throwing IllegalArgumentException when a string key is present but null. toBundle and
 * toSavedStateHandle write the map out in the same key order with the same defaults, so their
 * output always carries all four keys. The nested Builder collects values through setters, and
 * build copies them into a new instance.
 */
package com.pelromex.ftvnews.member;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class VerificationFragmentArgs implements NavArgs {
  /**
   * Raw map from argument name to boxed value; the getters cast each entry back to boolean, String
   * or long.
   */
  private final HashMap arguments = new HashMap();

  private VerificationFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private VerificationFragmentArgs(HashMap argumentsMap) {
    // Copies the builder's entries, so the new instance no longer shares state with the Builder.
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static VerificationFragmentArgs fromBundle(Bundle bundle) {
    VerificationFragmentArgs __result = new VerificationFragmentArgs();
    // The class loader is set before any read so the bundle unparcels its contents with this app's
    // classes.
    bundle.setClassLoader(VerificationFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("ShowAppBar")) {
      boolean isShowAppBar = bundle.getBoolean("ShowAppBar");
      __result.arguments.put("ShowAppBar", isShowAppBar);
    } else {
      __result.arguments.put("ShowAppBar", true);
    }
    // Without an AccountType key the value becomes "email"; with the key present but null, the
    // method throws instead of using the default.
    if (bundle.containsKey("AccountType")) {
      String accountType;
      accountType = bundle.getString("AccountType");
      if (accountType == null) {
        throw new IllegalArgumentException("Argument \"AccountType\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("AccountType", accountType);
    } else {
      __result.arguments.put("AccountType", "email");
    }
    if (bundle.containsKey("account")) {
      String account;
      account = bundle.getString("account");
      if (account == null) {
        throw new IllegalArgumentException("Argument \"account\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("account", account);
    } else {
      __result.arguments.put("account", "");
    }
    // lastTime is a primitive long, so it needs no null check; an absent key gives 0L.
    if (bundle.containsKey("lastTime")) {
      long lastTime;
      lastTime = bundle.getLong("lastTime");
      __result.arguments.put("lastTime", lastTime);
    } else {
      __result.arguments.put("lastTime", 0L);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @androidx.annotation.RestrictTo(androidx.annotation.RestrictTo.Scope.LIBRARY_GROUP)
  @NonNull
  public static VerificationFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    VerificationFragmentArgs __result = new VerificationFragmentArgs();
    if (savedStateHandle.contains("ShowAppBar")) {
      boolean isShowAppBar;
      isShowAppBar = savedStateHandle.get("ShowAppBar");
      __result.arguments.put("ShowAppBar", isShowAppBar);
    } else {
      __result.arguments.put("ShowAppBar", true);
    }
    if (savedStateHandle.contains("AccountType")) {
      String accountType;
      accountType = savedStateHandle.get("AccountType");
      if (accountType == null) {
        throw new IllegalArgumentException("Argument \"AccountType\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("AccountType", accountType);
    } else {
      __result.arguments.put("AccountType", "email");
    }
    if (savedStateHandle.contains("account")) {
      String account;
      account = savedStateHandle.get("account");
      if (account == null) {
        throw new IllegalArgumentException("Argument \"account\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("account", account);
    } else {
      __result.arguments.put("account", "");
    }
    // As in fromBundle, a missing lastTime becomes 0L, keeping the map complete for getLastTime.
    if (savedStateHandle.contains("lastTime")) {
      long lastTime;
      lastTime = savedStateHandle.get("lastTime");
      __result.arguments.put("lastTime", lastTime);
    } else {
      __result.arguments.put("lastTime", 0L);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public boolean getShowAppBar() {
    return (boolean) arguments.get("ShowAppBar");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getAccountType() {
    return (String) arguments.get("AccountType");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getAccount() {
    return (String) arguments.get("account");
  }

  @SuppressWarnings("unchecked")
  public long getLastTime() {
    // The cast requires the entry to be a Long; every put of lastTime in this class passes a long,
    // boxed as Long, including the 0L default.
    return (long) arguments.get("lastTime");
  }

  @SuppressWarnings("unchecked")
  @SuppressLint("RestrictedApi")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Keys absent from the map, as with a Builder that skipped some setters, are written with the
    // same defaults fromBundle uses, so a bundle from this method reads back with the same values.
    if (arguments.containsKey("ShowAppBar")) {
      boolean isShowAppBar = (boolean) arguments.get("ShowAppBar");
      __result.putBoolean("ShowAppBar", isShowAppBar);
    } else {
      __result.putBoolean("ShowAppBar", true);
    }
    if (arguments.containsKey("AccountType")) {
      String accountType = (String) arguments.get("AccountType");
      __result.putString("AccountType", accountType);
    } else {
      __result.putString("AccountType", "email");
    }
    if (arguments.containsKey("account")) {
      String account = (String) arguments.get("account");
      __result.putString("account", account);
    } else {
      __result.putString("account", "");
    }
    // Written with putLong so fromBundle's getLong reads it back as the same type.
    if (arguments.containsKey("lastTime")) {
      long lastTime = (long) arguments.get("lastTime");
      __result.putLong("lastTime", lastTime);
    } else {
      __result.putLong("lastTime", 0L);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @SuppressLint("RestrictedApi")
  @androidx.annotation.RestrictTo(androidx.annotation.RestrictTo.Scope.LIBRARY_GROUP)
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    // Same keys and defaults as toBundle, so either container restores the same four values.
    if (arguments.containsKey("ShowAppBar")) {
      boolean isShowAppBar = (boolean) arguments.get("ShowAppBar");
      __result.set("ShowAppBar", isShowAppBar);
    } else {
      __result.set("ShowAppBar", true);
    }
    if (arguments.containsKey("AccountType")) {
      String accountType = (String) arguments.get("AccountType");
      __result.set("AccountType", accountType);
    } else {
      __result.set("AccountType", "email");
    }
    if (arguments.containsKey("account")) {
      String account = (String) arguments.get("account");
      __result.set("account", account);
    } else {
      __result.set("account", "");
    }
    if (arguments.containsKey("lastTime")) {
      long lastTime = (long) arguments.get("lastTime");
      __result.set("lastTime", lastTime);
    } else {
      __result.set("lastTime", 0L);
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    VerificationFragmentArgs that = (VerificationFragmentArgs) object;
    // Each argument is checked for key presence before its value, so instances differing only in
    // which keys are set are unequal.
    if (arguments.containsKey("ShowAppBar") != that.arguments.containsKey("ShowAppBar")) {
      return false;
    }
    if (getShowAppBar() != that.getShowAppBar()) {
      return false;
    }
    if (arguments.containsKey("AccountType") != that.arguments.containsKey("AccountType")) {
      return false;
    }
    if (getAccountType() != null ? !getAccountType().equals(that.getAccountType()) : that.getAccountType() != null) {
      return false;
    }
    if (arguments.containsKey("account") != that.arguments.containsKey("account")) {
      return false;
    }
    if (getAccount() != null ? !getAccount().equals(that.getAccount()) : that.getAccount() != null) {
      return false;
    }
    if (arguments.containsKey("lastTime") != that.arguments.containsKey("lastTime")) {
      return false;
    }
    // lastTime is compared as a primitive, with no null handling needed.
    if (getLastTime() != that.getLastTime()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Worked example: ShowAppBar false, AccountType and account each contributing h1 and h2, and
    // lastTime 0 give 31 * 1 + 0 = 31, then 31 * 31 + h1, then 31 times that plus h2, then times
    // 31 again plus 0.
    int result = 1;
    result = 31 * result + (getShowAppBar() ? 1 : 0);
    result = 31 * result + (getAccountType() != null ? getAccountType().hashCode() : 0);
    result = 31 * result + (getAccount() != null ? getAccount().hashCode() : 0);
    // Folds the high 32 bits of lastTime into the low ones: for lastTime 4294967296 (1L << 32), v
    // >>> 32 is 1, v ^ 1 is 4294967297, and the int cast keeps 1.
    result = 31 * result + (int) (getLastTime() ^ (getLastTime() >>> 32));
    return result;
  }

  @Override
  public String toString() {
    return "VerificationFragmentArgs{"
        + "ShowAppBar=" + getShowAppBar()
        + ", AccountType=" + getAccountType()
        + ", account=" + getAccount()
        + ", lastTime=" + getLastTime()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder() {
    }

    @SuppressWarnings("unchecked")
    public Builder(VerificationFragmentArgs original) {
      // Starts from a copy of the original's entries, so setters change only this builder.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public VerificationFragmentArgs build() {
      // Each call copies the current map, so later setter calls do not reach instances already
      // built.
      VerificationFragmentArgs result = new VerificationFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setShowAppBar(boolean ShowAppBar) {
      this.arguments.put("ShowAppBar", ShowAppBar);
      return this;
    }

    @NonNull
    public Builder setAccountType(@NonNull String AccountType) {
      // Repeats at run time what @NonNull only declares, so a null AccountType never enters the
      // map.
      if (AccountType == null) {
        throw new IllegalArgumentException("Argument \"AccountType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("AccountType", AccountType);
      return this;
    }

    @NonNull
    public Builder setAccount(@NonNull String account) {
      if (account == null) {
        throw new IllegalArgumentException("Argument \"account\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("account", account);
      return this;
    }

    @NonNull
    public Builder setLastTime(long lastTime) {
      // Any long is accepted, including zero and negative values; there is no range check.
      this.arguments.put("lastTime", lastTime);
      return this;
    }

    @SuppressWarnings("unchecked")
    public boolean getShowAppBar() {
      return (boolean) arguments.get("ShowAppBar");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getAccountType() {
      return (String) arguments.get("AccountType");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getAccount() {
      return (String) arguments.get("account");
    }

    @SuppressWarnings("unchecked")
    public long getLastTime() {
      return (long) arguments.get("lastTime");
    }
  }
}
