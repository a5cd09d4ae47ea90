/*
 * An ArrayList subtype that also keeps change listeners. add and addAll only delegate to
 * ArrayList. A private notifier calls each listener in the order it was registered; an exception
 * from any listener ends that loop and is printed.
 */
package com.pelromex.custom;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class MMListenableArrayList<T> extends ArrayList<T> {

    /**
     * Duplicates are kept, so a listener registered twice is called twice per notification.
     */
    List<OnArrayListChangeListener> onArrayListDataListeners = new ArrayList<>();

    @Override
    public boolean add(T object) {
        return super.add(object);
    }
    @Override
    public boolean addAll(Collection<? extends T> collection) {
        return super.addAll(collection);
    }

    private void emmitChangeEvent() {
        try{

            for (OnArrayListChangeListener changeListener : onArrayListDataListeners) {
                changeListener.onArrayListDataChange();
            }

        } catch (Exception e){
            e.printStackTrace();
        }
    }

    public void addOnArrayChangeListener(OnArrayListChangeListener onArrayListDataListener) {
        onArrayListDataListeners.add(onArrayListDataListener);
    }

    interface OnArrayListChangeListener {
        void onArrayListDataChange();
    }

}
