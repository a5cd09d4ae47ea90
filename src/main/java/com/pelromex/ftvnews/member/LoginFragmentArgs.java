/*
 * Converts the login screen's single code argument between a Bundle or SavedStateHandle and a
 * typed object. fromBundle and fromSavedStateHandle each put a code into the map, either the one
 * given or "", unless they throw; toBundle and toSavedStateHandle write it back out. Builder
 * starts empty or from a copy of an instance's map, setCode replaces the value, and build copies
 * the map into a new instance.
 */
package com.pelromex.ftvnews.member;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

/**
 * Arguments of the login screen: code, the recommend code handed on to registration (default "").
 */
public class LoginFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  /**
   * Private; instances come only from fromBundle, fromSavedStateHandle or Builder.build.
   */
  private LoginFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private LoginFragmentArgs(HashMap argumentsMap) {
    // Copies the entries, so later changes to the builder's map do not reach the built instance.
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static LoginFragmentArgs fromBundle(Bundle bundle) {
    LoginFragmentArgs __result = new LoginFragmentArgs();
    // Sets this class's loader on the Bundle before anything is read from it.
    bundle.setClassLoader(LoginFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("code")) {
      String code;
      code = bundle.getString("code");
      // A key that is present but holds null is an error; only a key that is absent gets the ""
      // default.
      if (code == null) {
        throw new IllegalArgumentException("Argument \"code\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("code", code);
    } else {
      __result.arguments.put("code", "");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @androidx.annotation.RestrictTo(androidx.annotation.RestrictTo.Scope.LIBRARY_GROUP)
  @NonNull
  public static LoginFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    LoginFragmentArgs __result = new LoginFragmentArgs();
    if (savedStateHandle.contains("code")) {
      String code;
      code = savedStateHandle.get("code");
      if (code == null) {
        throw new IllegalArgumentException("Argument \"code\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("code", code);
    } else {
      // Same rule as fromBundle: a missing key becomes "", and a stored null throws.
      __result.arguments.put("code", "");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getCode() {
    return (String) arguments.get("code");
  }

  @SuppressWarnings("unchecked")
  @SuppressLint("RestrictedApi")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("code")) {
      String code = (String) arguments.get("code");
      __result.putString("code", code);
    } else {
      // Only reached for an instance built by a Builder on which setCode was never called, because
      // the from methods always store a code.
      __result.putString("code", "");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @SuppressLint("RestrictedApi")
  @androidx.annotation.RestrictTo(androidx.annotation.RestrictTo.Scope.LIBRARY_GROUP)
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("code")) {
      String code = (String) arguments.get("code");
      __result.set("code", code);
    } else {
      __result.set("code", "");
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
    LoginFragmentArgs that = (LoginFragmentArgs) object;
    // An instance built without setCode has no key, and is therefore unequal to one whose code is
    // "".
    if (arguments.containsKey("code") != that.arguments.containsKey("code")) {
      return false;
    }
    if (getCode() != null ? !getCode().equals(that.getCode()) : that.getCode() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getCode() != null ? getCode().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "LoginFragmentArgs{"
        + "code=" + getCode()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder() {
    }

    @SuppressWarnings("unchecked")
    public Builder(LoginFragmentArgs original) {
      // Starts from a copy of the original's entries, so changes made here leave the original
      // untouched.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public LoginFragmentArgs build() {
      LoginFragmentArgs result = new LoginFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setCode(@NonNull String code) {
      if (code == null) {
        throw new IllegalArgumentException("Argument \"code\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("code", code);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getCode() {
      // Returns only what setCode or the copied original stored, with no default applied.
      return (String) arguments.get("code");
    }
  }
}
