/*
 * Runs MainViewModel requests outside any screen, bound to an Owner kept resumed until tearDown,
 * and checks which LiveData each answer reaches. The last test calls the parser directly on a
 * hand-built body.
 */
package com.normeren.qswrite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.normeren.qswrite.mvvm.model.BaseResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.api.ApiResponseParser;
import app.request.MainViewModel;
import okhttp3.MediaType;
import okhttp3.ResponseBody;

/**
 * The request pipeline: service call, mapper kind, parser, observer, LiveData.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkTest {
    /**
     * Resumed from construction; closing it in tearDown moves it to DESTROYED, ending requests
     * bound to it.
     */
    private final Owner owner = new Owner();
    private MainViewModel viewModel;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        // A fresh view model per test, so every LiveData starts empty.
        viewModel = new MainViewModel();
    }

    @After
    public void tearDown() {
        owner.close();
    }

    @Test
    public void eachMapperKindReachesTheParserItsObserverReads() throws Exception {
        viewModel.loadNuiConfig(owner);
        viewModel.checkVersion(owner);
        Backend.await(() -> viewModel.nuiConfig.getValue() != null && viewModel.checkVersionResult.getValue() != null);
        // Both requests answered and no error was posted.
        assertNull(viewModel.errorData.getValue());
    }

    @Test
    public void aNonZeroRcReachesErrorData() throws Exception {
        // Signed out, the server refuses the account request.
        viewModel.loadLogin(owner);
        Backend.await(() -> viewModel.errorData.getValue() != null);
        assertEquals("101", viewModel.errorData.getValue().getErrorCode());
        // The refused request sets errorData only, leaving login empty.
        assertNull(viewModel.login.getValue());
    }

    @Test
    public void aBodyWithoutRcParsesToAnEmptyResponse() {
        // The body has "model":{} but no rc, and still parses to a response whose rc and model are
        // both null.
        BaseResponse response = ApiResponseParser.parseAppBootUpResponse(
                ResponseBody.create("{\"model\":{}}", MediaType.get("application/json")));
        assertNotNull(response);
        assertNull(response.getRc());
        assertNull(response.getModel());
    }
}
