// Stand-in for comScore's Configuration (the served comScore package loads a native library no
// JVM has, so it is not used): takes the settings and keeps none; nothing is measured.
package com.comscore;

public class Configuration {

    Configuration() {
    }

    public void addClient(PublisherConfiguration clientConfiguration) {
    }

    public void setApplicationId(String applicationId) {
    }
}
