// Stand-in for comScore's PublisherConfiguration (the served comScore package loads a native
// library no JVM has, so it is not used): keeps nothing, since nothing is measured.
package com.comscore;

public class PublisherConfiguration {

    private PublisherConfiguration() {
    }

    public static class Builder {

        public Builder() {
        }

        public Builder publisherId(String publisherId) {
            return this;
        }

        public PublisherConfiguration build() {
            return new PublisherConfiguration();
        }
    }
}
