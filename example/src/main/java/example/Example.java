/*
 * Runs several of the library's jobs in one pass against local H2 databases and a local CssServer,
 * printing each result. The order matters: the schema and routing rows are written before
 * initDataAccessManager is called, CssServer is started before any SMS or order is sent, and the
 * return-code descriptions are loaded before any hRet is described. Step 4 stores its catalog
 * under content type music, which the routing row maps to db1.
 */
package example;

import java.io.FileInputStream;
import java.net.URL;
import java.sql.Connection;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Properties;

import com.zentezo.comp.commons.as.CoupleVo;
import com.zentezo.comp.commons.as.OmUtil;
import com.zentezo.comp.commons.as.ServiceAccessReq;
import com.zentezo.comp.commons.as.ServiceAccessResp;
import com.zentezo.comp.commons.conf.ConfigMgr;
import com.zentezo.comp.commons.connmgr.ConnUtils;
import com.zentezo.comp.commons.css.CSSReturnDesc;
import com.zentezo.comp.commons.css.SMSSender;
import com.zentezo.comp.commons.css.Subscription;
import com.zentezo.comp.commons.operatelog.OperateLogService;
import com.zentezo.comp.commons.operatelog.OperateLogVO;
import com.zentezo.comp.commons.po.Cm_CatalogPo;
import com.zentezo.comp.commons.utils.ContentTypeHandler;
import com.zentezo.comp.commons.utils.CrudHandler;
import com.zentezo.comp.commons.utils.DBHandler;
import com.zentezo.simf.commons.ui.interfacer.PageList;

import standin.CssServer;

/**
 * A few jobs of the library end to end, on the stand-ins: the H2 database in Oracle mode and the
 * CSS server stand-in. Run from the project folder, which holds conf/.
 */
public class Example {

	public static void main(String[] args) throws Exception {
		// 1. The database: the schema, and content type "music" stored in the master database.
		Properties conf = new Properties();
		// The master URL read here becomes db1's connection string in the CM_DB_Server row below.
		try (FileInputStream in = new FileInputStream("conf/ConnManager.properties")) {
			conf.load(in);
		}
		try (Connection conn = DBHandler.getConnection(); Statement stmt = conn.createStatement()) {
			// RUNSCRIPT is H2's command for running a SQL script. It must run before the inserts,
			// which need its tables.
			stmt.execute("RUNSCRIPT FROM 'classpath:schema.sql'");
			stmt.execute("insert into CM_DB_Server values ('db1', 'org.h2.Driver', '" + conf.getProperty("master.db.uri") + "')");
			stmt.execute("insert into CM_Content_Type values ('music', 'db1', null)");
		}
		ConnUtils.initDataAccessManager("conf");
		// The port comes from SYSTEM.SubmitSMSReqURL in ConfigMgr.properties. URL.getPort gives -1
		// if that URL names no port.
		CssServer css = CssServer.start(new URL(ConfigMgr.getItemValue("SYSTEM", "SubmitSMSReqURL")).getPort());
		// This must be loaded before the getDesc calls below, which turn each hRet into text.
		CSSReturnDesc.changeDescInit("conf/CSSReturnDesc.properties");

		// 2. An access-system request, and the response written back to its sender.
		ServiceAccessReq req = OmUtil.BytesToRequest(("<ServiceAccessReq><Head><TransactionID>20261217000000000001</TransactionID>"
				+ "<Version>1.0</Version><Send_Address><Address_Info><DeviceType>300</DeviceType><DeviceID>WAP</DeviceID></Address_Info></Send_Address>"
				+ "<Dest_Address><Address_Info><DeviceType>104</DeviceType><DeviceID>OMS</DeviceID></Address_Info></Dest_Address></Head>"
				+ "<Body><Request type=\"queryContent\"><SPID>900001</SPID><SPServiceID>S100</SPServiceID><ChannelID>1</ChannelID>"
				+ "<Params><Property><ParamName>catalog</ParamName><CompareOp>=</CompareOp><ParamValue>music</ParamValue></Property></Params>"
				+ "</Request></Body></ServiceAccessReq>").getBytes("UTF-8"));
		// For the request above this prints type=queryContent, SPID=900001 and catalog=music;
		// catalog is found by parameter name among the Params.
		System.out.println("request: type=" + req.getType() + " SPID=" + req.getSpID() + " catalog=" + req.getParamValue("catalog"));
		// As OmUtilTest checks, the response keeps the transaction ID and swaps the two addresses,
		// so here it goes from OMS back to WAP.
		ServiceAccessResp resp = req.createServiceAccessResp();
		ArrayList<CoupleVo> result = new ArrayList<CoupleVo>();
		CoupleVo title = new CoupleVo();
		title.setName("title");
		title.setValue("song 1");
		result.add(title);
		// The list becomes one result row. addResult leaves resultTotal alone, so the count is set
		// next by hand.
		resp.addResult(result);
		resp.setResultTotal(1);
		System.out.println("response: " + new String(OmUtil.responseToBytes(resp), "UTF-8"));

		// 3. An SMS and a subscription through the CSS stand-in.
		Integer sent = SMSSender.sendMsg("S100", "900001", "13900000000", "hello");
		System.out.println("SMS: hRet=" + sent + " (" + CSSReturnDesc.getDesc(sent) + "), CSS holds " + css.getMessages("13900000000"));
		Integer ordered = Subscription.orderService("900001", "S100", "13900000000");
		// The same order is sent twice, so the two hRet values show how the server answers a new
		// subscription and a repeated one.
		Integer again = Subscription.orderService("900001", "S100", "13900000000");
		System.out.println("subscribe: hRet=" + ordered + " (" + CSSReturnDesc.getDesc(ordered) + "), again: hRet=" + again
				+ " (" + CSSReturnDesc.getDesc(again) + ")");

		// 4. A catalog, and the content type that routes its data.
		Cm_CatalogPo catalog = new Cm_CatalogPo();
		catalog.setName("music");
		catalog.setContentType("music");
		// insert returns the ID of the stored row, and getContentType then uses that ID to look up
		// the catalog's content type.
		String catalogId = new CrudHandler<Cm_CatalogPo>(new Cm_CatalogPo()).insert(catalog);
		System.out.println("catalog: id=" + catalogId + " contentType=" + ContentTypeHandler.getContentType(catalogId));

		// 5. The operation log, written and read back one page at a time.
		OperateLogVO log = new OperateLogVO();
		log.setOprId("admin");
		log.setOprType("1");
		log.setOprAct("101");
		log.setOprCom("added catalog " + catalogId);
		OperateLogService.writeLog(log);
		// An empty OperateLogVO is the query. get(0) throws if the returned page is empty.
		PageList page = OperateLogService.queryOperateLog(new OperateLogVO());
		OperateLogVO first = (OperateLogVO) page.getList().get(0);
		System.out.println("operation log: total=" + page.getTotalSize() + " first: " + first.getOprTime() + " "
				+ first.getOprId() + " " + first.getOprCom());

		css.stop();
		ConnUtils.destroyDataAccessManager();
	}
}
