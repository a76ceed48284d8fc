-- Test data of the SQL Server stand-in (stubs/TdsServer.java): SampleDb's table barcodeattributes.
create table barcodeattributes (barcode varchar(20), product varchar(40), supplier varchar(40));
insert into barcodeattributes values
    ('4006381333931', 'Pen', 'Stabilo'),
    ('4006381333948', 'Marker', 'Stabilo'),
    ('5012345678900', 'Stapler', 'O''Neil'),
    ('9780201379624', 'Book', 'Addison Wesley');
