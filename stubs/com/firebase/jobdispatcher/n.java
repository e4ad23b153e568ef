package com.firebase.jobdispatcher;

/**
 * Stand-in for the job dispatcher's Job: the service that runs it and its tag.
 */
public class n {
    final Class<? extends s> service;
    final String tag;

    n(Class<? extends s> service, String tag) {
        this.service = service;
        this.tag = tag;
    }

    public static class b_2 {
        private Class<? extends s> service;
        private String tag;

        public b_2 u(Class<? extends s> service) {
            this.service = service;
            return this;
        }

        public b_2 v(String tag) {
            this.tag = tag;
            return this;
        }

        public n s() {
            // Unchecked; the real build rejects a missing service or tag.
            return new n(service, tag);
        }
    }
}
