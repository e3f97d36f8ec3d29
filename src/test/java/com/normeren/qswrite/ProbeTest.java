package com.normeren.qswrite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import static org.junit.Assert.*;
@RunWith(RobolectricTestRunner.class)
public class ProbeTest {
  @Test public void app() { assertEquals("com.normeren.qswrite.base.BaseApplication", RuntimeEnvironment.getApplication().getClass().getName()); }
}
