-- Tables and sequences that the library names, for the H2 database (MODE=Oracle) that stands in
-- for Oracle. Run once into a new database: RUNSCRIPT FROM 'classpath:schema.sql'.

-- Connection manager: content type -> database (dbId) and resource server (hostId).
CREATE TABLE CM_Content_Type (contentType VARCHAR(32) PRIMARY KEY, dbId VARCHAR(32), hostId VARCHAR(32));
CREATE TABLE CM_DB_Server (dbId VARCHAR(32) PRIMARY KEY, driver VARCHAR(128), connStr VARCHAR(512));
CREATE TABLE CM_Resource_Server (hostId VARCHAR(32) PRIMARY KEY, ipAddress VARCHAR(64), port VARCHAR(8),
  username VARCHAR(64), password VARCHAR(64), wwwurl VARCHAR(256), internalurl VARCHAR(256));

-- Content catalogs.
CREATE TABLE Cm_Catalog (catalogId VARCHAR(32) PRIMARY KEY, parentId VARCHAR(32), companyId VARCHAR(32),
  contentType VARCHAR(32), name VARCHAR(128), priority INT, description VARCHAR(512), flowType VARCHAR(32),
  effDays INT, isUploadRemind INT, uploadPeriodType INT, uploadDay VARCHAR(32), uploadTime VARCHAR(32),
  isAutoArchive INT, lUpdDate TIMESTAMP, catalogType INT);
CREATE SEQUENCE SEQ_CM_CATALOGID;
CREATE TABLE Cm_Catalog_Auth (authId VARCHAR(32) PRIMARY KEY, catalogId VARCHAR(32), authCoId VARCHAR(32));
CREATE SEQUENCE SEQ_CM_CATALOG_AUTHID;
CREATE TABLE CM_Upload_Notify (catalogId VARCHAR(32) PRIMARY KEY, catalogName VARCHAR(128), status INT,
  uploadTime TIMESTAMP);

-- Contents, and the notes of their updates and audits.
CREATE TABLE CM_Content (contentID VARCHAR(32) PRIMARY KEY, contentCode VARCHAR(32), companyID VARCHAR(32),
  catalogID VARCHAR(32), name VARCHAR(128), keywords VARCHAR(256), contentFee INT, status VARCHAR(16),
  createDate TIMESTAMP, lUPDDate TIMESTAMP);
CREATE SEQUENCE SEQ_CM_CONTENTID;
CREATE TABLE CM_Content_Updateinfo (contentID VARCHAR(32) PRIMARY KEY, updcomment VARCHAR(1024),
  upddate VARCHAR(32), auditcomment VARCHAR(1024), auditdate VARCHAR(32));

-- Companies, and the workflow tasks assigned to them (ACTORID is the company).
CREATE TABLE Om_Company (companyID VARCHAR(32) PRIMARY KEY, companyCode VARCHAR(32), companyType VARCHAR(32));
CREATE TABLE Wftask (TASKID NUMBER PRIMARY KEY, XPDLTASKID VARCHAR(64), ACTORID VARCHAR(32),
  STATUS VARCHAR(16), activeFlag INT);
CREATE SEQUENCE SEQ_WFTASK_TASKID;

-- Services of each package, and each one's share of the fee.
CREATE TABLE Om_Package_Service (packageId VARCHAR(32), subProductId VARCHAR(32), divisionRate INT,
  PRIMARY KEY (packageId, subProductId));

-- Operation log, and the lists of operation types and of the actions of each type.
CREATE TABLE Operation_Log (logId NUMBER PRIMARY KEY, oprId VARCHAR(64), oprName VARCHAR(64),
  oprTime TIMESTAMP, oprIp VARCHAR(64), oprType VARCHAR(32), oprAct VARCHAR(32), oprCom VARCHAR(1024));
CREATE SEQUENCE SEQ_OPERATION_LOG;
CREATE TABLE Operation_Type (typeId VARCHAR(32) PRIMARY KEY, typeName VARCHAR(64));
CREATE TABLE Operation_Act (actId VARCHAR(32) PRIMARY KEY, typeId VARCHAR(32), actName VARCHAR(64));
INSERT INTO Operation_Type VALUES ('1', '内容管理'), ('2', '系统管理');
INSERT INTO Operation_Act VALUES ('101', '1', '新增内容'), ('102', '1', '删除内容'), ('201', '2', '登录');
