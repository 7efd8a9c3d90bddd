/*
 * Stand-in for the CSS server (SMS gateway, subscriptions, page adaptation), which cannot be had
 * here. An HTTP server on 127.0.0.1 that reads the XML that ClientAgent posts, unmarshals it with
 * ClientAgent, does the work on its own state and answers with the matching response class.
 */
package standin;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.zentezo.comp.commons.css.ClientAgent;
import com.zentezo.comp.commons.css.Msg_Address;
import com.zentezo.comp.commons.css.ResAdapt_Request;
import com.zentezo.comp.commons.css.ResAdapt_Response;
import com.zentezo.comp.commons.css.Service_ID_Info;
import com.zentezo.comp.commons.css.SubmitSMSReq;
import com.zentezo.comp.commons.css.SubmitSMSResp;
import com.zentezo.comp.commons.css.SubscribeServiceReq;
import com.zentezo.comp.commons.css.SubscribeServiceResp;
import com.zentezo.comp.commons.css.UnSubscribeServiceReq;
import com.zentezo.comp.commons.css.UnSubscribeServiceResp;

public class CssServer {

	public static final int OK = 0;
	/** SubmitSMSReq with no recipient address. */
	public static final int NO_RECIPIENT = 4001;
	/** SubscribeServiceReq for a subscription that exists already. */
	public static final int ALREADY_SUBSCRIBED = 4002;
	/** UnSubscribeServiceReq for a subscription that does not exist. */
	public static final int NOT_SUBSCRIBED = 4003;

	private final HttpServer server;

	/** Texts of the short messages kept, by recipient number. */
	private final Map<String, List<String>> messages = new ConcurrentHashMap<String, List<String>>();

	/** Subscriptions as "SPID/SPServiceID/MSISDN". */
	private final Set<String> subscriptions = new HashSet<String>();

	private CssServer(int port) throws IOException {
		ClientAgent.register("SubmitSMSReq", SubmitSMSReq.class);
		ClientAgent.register("SubmitSMSResp", SubmitSMSResp.class);
		ClientAgent.register("SubscribeServiceReq", SubscribeServiceReq.class);
		ClientAgent.register("SubscribeServiceResp", SubscribeServiceResp.class);
		ClientAgent.register("UnSubscribeServiceReq", UnSubscribeServiceReq.class);
		ClientAgent.register("UnSubscribeServiceResp", UnSubscribeServiceResp.class);
		ClientAgent.register("ResAdapt_Request", ResAdapt_Request.class);
		ClientAgent.register("ResAdapt_Response", ResAdapt_Response.class);
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::handle);
	}

	/** Starts a server on this port of 127.0.0.1. */
	public static CssServer start(int port) throws IOException {
		CssServer css = new CssServer(port);
		css.server.start();
		return css;
	}

	public void stop() {
		server.stop(0);
	}

	/** The texts sent to this number, oldest first. */
	public List<String> getMessages(String msisdn) {
		List<String> texts = messages.get(msisdn);
		return texts == null ? new ArrayList<String>() : texts;
	}

	public synchronized boolean isSubscribed(String spId, String spServiceId, String msisdn) {
		return subscriptions.contains(servicePrefix(spId, spServiceId) + msisdn);
	}

	private void handle(HttpExchange exchange) throws IOException {
		try {
			Object request = ClientAgent.unmarshall(
					new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			Object response = answer(request);
			byte[] body = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + ClientAgent.marshall(response))
					.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
		} catch (RuntimeException e) {
			exchange.sendResponseHeaders(400, -1);
		} finally {
			exchange.close();
		}
	}

	private Object answer(Object request) {
		if (request instanceof SubmitSMSReq)
			return submitSms((SubmitSMSReq) request);
		if (request instanceof SubscribeServiceReq)
			return subscribe((SubscribeServiceReq) request);
		if (request instanceof UnSubscribeServiceReq)
			return unsubscribe((UnSubscribeServiceReq) request);
		if (request instanceof ResAdapt_Request)
			return adapt((ResAdapt_Request) request);
		throw new IllegalArgumentException("not a CSS request: " + request);
	}

	private SubmitSMSResp submitSms(SubmitSMSReq req) {
		SubmitSMSResp resp = response(new SubmitSMSResp(), "SubmitSMSResp", req.getVersion());
		Msg_Address to = req.getRecipients();
		String msisdn = to == null || to.getMsg_Address_Info() == null ? null : to.getMsg_Address_Info().getAddress();
		if (msisdn == null || msisdn.length() == 0) {
			resp.setHRet(NO_RECIPIENT);
			return resp;
		}
		// Message format 15 is Chinese text in GB coding, the only format the client sends.
		messages.computeIfAbsent(msisdn, k -> new ArrayList<String>())
				.add(new String(req.getContent_info().getSMS_Content_Info().getData(), Charset.forName("GBK")));
		resp.setHRet(OK);
		return resp;
	}

	private synchronized SubscribeServiceResp subscribe(SubscribeServiceReq req) {
		SubscribeServiceResp resp = response(new SubscribeServiceResp(), "SubscribeServiceResp", req.getVersion());
		Service_ID_Info service = req.getService_ID().getService_ID();
		boolean added = subscriptions.add(servicePrefix(service.getSPID(), service.getSPServiceID()) + req.getDestMSISDN());
		resp.setHRet(added ? OK : ALREADY_SUBSCRIBED);
		return resp;
	}

	/** CancelFlag 0 removes the one subscription of DestMSISDN, 2 every subscription of the service. */
	private synchronized UnSubscribeServiceResp unsubscribe(UnSubscribeServiceReq req) {
		UnSubscribeServiceResp resp = response(new UnSubscribeServiceResp(), "UnSubscribeServiceResp", req.getVersion());
		Service_ID_Info service = req.getService_ID().getService_ID();
		String prefix = servicePrefix(service.getSPID(), service.getSPServiceID());
		if (req.getCancelFlag().intValue() == 2) {
			subscriptions.removeIf(s -> s.startsWith(prefix));
			resp.setHRet(OK);
		} else {
			resp.setHRet(subscriptions.remove(prefix + req.getDestMSISDN()) ? OK : NOT_SUBSCRIBED);
		}
		return resp;
	}

	/** The adapted resource is named from the subject and the user agent. */
	private ResAdapt_Response adapt(ResAdapt_Request req) {
		ResAdapt_Response resp = new ResAdapt_Response();
		resp.setMsgType("ResAdapt_Response");
		resp.setVersion(req.getVersion());
		resp.setContentTitle(req.getSubjectType() + ":" + req.getSubjectID());
		resp.setReturnType(Integer.valueOf(req.getReturnType()));
		resp.setFilename(req.getSubjectID() + "_" + req.getUserAgent());
		resp.setReturnResource("/res/" + req.getMatchRuleID() + "/" + req.getSubjectID() + "_" + req.getUserAgent());
		resp.setHRet(OK);
		return resp;
	}

	/** The start of the keys of a service's subscriptions; the MSISDN follows. */
	private static String servicePrefix(String spId, String spServiceId) {
		return spId + "/" + spServiceId + "/";
	}

	private static <T extends UnSubscribeServiceResp> T response(T resp, String msgType, String version) {
		resp.setMsgType(msgType);
		resp.setVersion(version);
		return resp;
	}
}
