package com.firebase.jobdispatcher;

/**
 * Stand-in for the job dispatcher in front of the Play scheduler: hands each job to its driver.
 */
public class e_2 {
    private final g driver;

    public e_2(g driver) {
        this.driver = driver;
    }

    public n.b_2 a() {
        return new n.b_2();
    }

    public void b(n job) {
        driver.schedule(job);
    }
}
