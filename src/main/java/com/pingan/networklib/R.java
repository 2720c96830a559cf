package com.pingan.networklib;

public final class R {
	public static final class string {
		public static final int app_name = 2131099681;
		public static final int network_error = 2131099699;
		public static final int network_timeout_error = 2131099700;
		public static final int server_error = 2131099701;
		public static final int unknow_error = 2131099702;
	}
}
