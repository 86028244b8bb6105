package com.prinotro.kartalhaber;

import java.net.Socket;
import java.nio.file.Paths;

import org.junit.runner.Description;
import org.junit.runner.Result;
import org.junit.runner.notification.RunListener;

import stubserver.NewsServer;

/**
 * Starts the stand-in news server on port 80 for the test run when nothing answers there, and
 * stops what it started.
 */
public class StubServerListener extends RunListener {

	private NewsServer started;

	@Override
	public void testRunStarted(Description description) throws Exception {
		try (Socket s = new Socket("127.0.0.1", 80)) {
			return;
		} catch (Exception notRunning) {
			started = new NewsServer(Paths.get("stubs/server/data"));
			started.start(80);
		}
	}

	@Override
	public void testRunFinished(Result result) {
		if (started != null)
			started.stop();
	}
}
