/*
 * Builds the two navigation actions that leave the recommend-code screen. The intro action is a
 * bare ActionOnlyNavDirections that holds only its id and sends no arguments. The login action
 * carries an optional string "code", which a caller sets by chaining setCode on the object from
 * the static factory. The navigation component reads getActionId and getArguments; when no code
 * was set, getArguments still supplies the key with an empty string.
 */
package com.pelromex.ftvnews.member;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.pelromex.ftvnews.R;

import java.util.HashMap;

/**
 * Navigation actions that leave the recommend-code screen: the intro (no arguments) and login.
 */
public class RecommendFragmentDirections {
  private RecommendFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionRecommendFragmentToIntroFragment() {
    // Needs no argument map, so the library class stands in for a custom action type.
    return new ActionOnlyNavDirections(R.id.action_recommendFragment_to_introFragment);
  }

  @NonNull
  public static ActionRecommendFragmentToLoginFragment actionRecommendFragmentToLoginFragment() {
    return new ActionRecommendFragmentToLoginFragment();
  }

  public static class ActionRecommendFragmentToLoginFragment implements NavDirections {
    /**
     * The only state of the login action: empty until setCode stores "code", and never holds a
     * null value.
     */
    private final HashMap arguments = new HashMap();

    private ActionRecommendFragmentToLoginFragment() {
    }

    @NonNull
    public ActionRecommendFragmentToLoginFragment setCode(@NonNull String code) {
      // Rejects null so that getArguments and getCode never meet a null entry.
      if (code == null) {
        throw new IllegalArgumentException("Argument \"code\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("code", code);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("code")) {
        String code = (String) arguments.get("code");
        __result.putString("code", code);
      } else {
        // The fallback when setCode never ran: the login screen receives "code" as an empty
        // string.
        __result.putString("code", "");
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_recommendFragment_to_loginFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getCode() {
      // Returns null before setCode, unlike the bundle, which sends the empty string in that case.
      return (String) arguments.get("code");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionRecommendFragmentToLoginFragment that = (ActionRecommendFragmentToLoginFragment) object;
      // Whether a code was set takes part in equality, so an unset code differs from any set one.
      if (arguments.containsKey("code") != that.arguments.containsKey("code")) {
        return false;
      }
      if (getCode() != null ? !getCode().equals(that.getCode()) : that.getCode() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Uses the same fold as equals: the code hash, or 0 when unset, then the action id, each
      // step multiplied by 31.
      result = 31 * result + (getCode() != null ? getCode().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Prints code=null when no code was set.
      return "ActionRecommendFragmentToLoginFragment(actionId=" + getActionId() + "){"
          + "code=" + getCode()
          + "}";
    }
  }
}
