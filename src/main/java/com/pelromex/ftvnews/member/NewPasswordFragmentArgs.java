/*
 * Converts the new-password screen's three arguments between a Bundle or SavedStateHandle and a
 * typed object. The two from methods fill every key, either with the given value or with its
 * default, and throw when a String key is present but null. toBundle and toSavedStateHandle write
 * the keys back with the same defaults. Builder starts empty or from a copy of an instance's map,
 * and build copies the builder's map into a new instance, so keys never set through the Builder
 * are missing until they are written out.
 */
package com.pelromex.ftvnews.member;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

/**
 * Arguments of the new-password screen: ShowAppBar (default true), AccountType (default "email")
 * and account (default ""), the account whose password is reset.
 */
public class NewPasswordFragmentArgs implements NavArgs {
  /**
   * After fromBundle or fromSavedStateHandle it holds all three keys; after Builder.build it holds
   * only the ones the builder set or copied.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Private; instances come only from the static from methods or Builder.build.
   */
  private NewPasswordFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private NewPasswordFragmentArgs(HashMap argumentsMap) {
    // Copies the entries, so later setter calls on the Builder do not change the built instance.
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static NewPasswordFragmentArgs fromBundle(Bundle bundle) {
    NewPasswordFragmentArgs __result = new NewPasswordFragmentArgs();
    // Sets this class's loader on the Bundle before any key is read.
    bundle.setClassLoader(NewPasswordFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("ShowAppBar")) {
      boolean isShowAppBar;
      // The key is known to be present here; Bundle.getBoolean still returns false if the stored
      // value is not a boolean.
      isShowAppBar = bundle.getBoolean("ShowAppBar");
      __result.arguments.put("ShowAppBar", isShowAppBar);
    } else {
      // A missing flag means true. For example, a Bundle holding only account="user1" gives
      // ShowAppBar=true, AccountType="email", account="user1".
      __result.arguments.put("ShowAppBar", true);
    }
    if (bundle.containsKey("AccountType")) {
      String accountType;
      accountType = bundle.getString("AccountType");
      // A present key mapped to null is an error, not a reason to use the default; only an absent
      // key gets "email".
      if (accountType == null) {
        throw new IllegalArgumentException("Argument \"AccountType\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("AccountType", accountType);
    } else {
      // "email" is the default account type when the caller passes none.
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
      // A missing account becomes the empty string, so getAccount returns a String for any
      // instance built here.
      __result.arguments.put("account", "");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @androidx.annotation.RestrictTo(androidx.annotation.RestrictTo.Scope.LIBRARY_GROUP)
  @NonNull
  public static NewPasswordFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    NewPasswordFragmentArgs __result = new NewPasswordFragmentArgs();
    if (savedStateHandle.contains("ShowAppBar")) {
      boolean isShowAppBar;
      // The value comes back boxed from the handle and is unboxed into the local boolean.
      isShowAppBar = savedStateHandle.get("ShowAppBar");
      __result.arguments.put("ShowAppBar", isShowAppBar);
    } else {
      __result.arguments.put("ShowAppBar", true);
    }
    if (savedStateHandle.contains("AccountType")) {
      String accountType;
      // Same null rule as fromBundle: a present but null value throws instead of falling back to
      // the default.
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
    return __result;
  }

  @SuppressWarnings("unchecked")
  public boolean getShowAppBar() {
    // Reads the raw map without defaults, so it returns only a value that is actually stored.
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
  @SuppressLint("RestrictedApi")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // The else branches below are only reached by Builder-built instances that never set the key,
    // because both from methods store all three keys.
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
    return __result;
  }

  @SuppressWarnings("unchecked")
  @SuppressLint("RestrictedApi")
  @androidx.annotation.RestrictTo(androidx.annotation.RestrictTo.Scope.LIBRARY_GROUP)
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    // Writes the same three keys and defaults as toBundle, so a handle produced here reads back
    // through fromSavedStateHandle to an equal instance.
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
    NewPasswordFragmentArgs that = (NewPasswordFragmentArgs) object;
    // The same keys must be present on both objects before values are compared, so a Builder-built
    // instance missing AccountType is unequal to one holding "email".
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
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Only values are hashed, not key presence; this fits equals, since equal instances always
    // have equal values.
    result = 31 * result + (getShowAppBar() ? 1 : 0);
    result = 31 * result + (getAccountType() != null ? getAccountType().hashCode() : 0);
    result = 31 * result + (getAccount() != null ? getAccount().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "NewPasswordFragmentArgs{"
        + "ShowAppBar=" + getShowAppBar()
        + ", AccountType=" + getAccountType()
        + ", account=" + getAccount()
        + "}";
  }

  /**
   * Builder keeps its own map; nothing is validated or defaulted until the instance is written out
   * through toBundle or toSavedStateHandle.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder() {
    }

    @SuppressWarnings("unchecked")
    public Builder(NewPasswordFragmentArgs original) {
      // Starts from a copy of the original's entries, so the original instance stays unchanged.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public NewPasswordFragmentArgs build() {
      // The new instance copies this map, so the Builder can be changed and reused after build.
      NewPasswordFragmentArgs result = new NewPasswordFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setShowAppBar(boolean ShowAppBar) {
      // Overwrites any copied value; the boolean is stored boxed.
      this.arguments.put("ShowAppBar", ShowAppBar);
      return this;
    }

    @NonNull
    public Builder setAccountType(@NonNull String AccountType) {
      // Null is refused, so a present key always maps to a String, which toBundle then writes
      // unchanged.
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

    @SuppressWarnings("unchecked")
    public boolean getShowAppBar() {
      // Returns only what the Builder holds, either set here or copied from the original, with no
      // default applied.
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
  }
}
